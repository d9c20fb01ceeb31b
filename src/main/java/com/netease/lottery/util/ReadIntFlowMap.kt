/*
 * Maps a Preferences flow to an Int flow: collecting it collects upstream through a
 * ReadIntFlowMapCollector that reads the key.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadIntFlowMap(
    private val upstream: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Int
) : Flow<Int> {
    /**
     * The flow is cold, so every collector starts its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ReadIntFlowMapCollector(collector, key, defaultValue))
    }
}
