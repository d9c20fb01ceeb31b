/*
 * Maps a Preferences flow to a Long flow: collecting it collects upstream through a
 * ReadLongFlowMapCollector that reads the key.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadLongFlowMap(
    private val upstream: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Long
) : Flow<Long> {
    /**
     * The flow is cold, so every collector starts its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(ReadLongFlowMapCollector(collector, key, defaultValue))
    }
}
