/*
 * Turns a flow of DataStore Preferences into a flow of Float values by passing each downstream
 * collector to a ReadFloatFlowMapCollector built from the key and default.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadFloatFlowMap(
    private val upstream: Flow<Preferences>,
    private val key: String,
    private val defaultValue: Float
) : Flow<Float> {
    /**
     * Each collect call subscribes to upstream again with a fresh wrapping collector.
     */
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(ReadFloatFlowMapCollector(collector, key, defaultValue))
    }
}
