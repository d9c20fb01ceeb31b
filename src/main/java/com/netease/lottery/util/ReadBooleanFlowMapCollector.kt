/*
 * Adapts a boolean collector so it accepts preferences snapshots, forwarding the value stored
 * under the key for each one.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal fun ReadBooleanFlowMapCollector(collector: FlowCollector<Boolean>, key: String, defaultValue: Boolean): FlowCollector<Preferences> {
    return object : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An absent key emits defaultValue instead.
            collector.emit(value[booleanPreferencesKey(key)] ?: defaultValue)
        }
    }
}
