/*
 * Reads one Long entry from each Preferences snapshot and emits it downstream, using the default
 * when the key is unset.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class ReadLongFlowMapCollector<T>(
    private val collector: FlowCollector<Long>,
    private val key: String,
    private val defaultValue: Long
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is unchecked, so any value that is not Preferences makes this cast throw
        // ClassCastException.
        val preferences = value as Preferences
        val result: Long? = preferences[longPreferencesKey(key)]
        // An unset key reads as null, so with default -1L a store without it emits -1.
        collector.emit(result ?: defaultValue)
    }
}
