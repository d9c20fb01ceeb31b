/*
 * Maps a Preferences flow to a String flow: collecting it collects upstream through a
 * ReadStringFlowMapCollector that reads the key.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadStringFlowMap(
    private val upstream: Flow<Preferences>,
    private val key: String,
    private val defaultValue: String
) : Flow<String> {
    /**
     * The flow is cold, so every collector starts its own upstream collection, one String per
     * snapshot.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ReadStringFlowMapCollector(collector, key, defaultValue))
    }
}
