/*
 * Reads one Int entry from each Preferences snapshot and emits it downstream, using the default
 * when the key is unset.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class ReadIntFlowMapCollector<T>(
    private val collector: FlowCollector<Int>,
    private val key: String,
    private val defaultValue: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is unchecked, so any value that is not Preferences makes this cast throw
        // ClassCastException.
        val preferences = value as Preferences
        val result = preferences[intPreferencesKey(key)]
        // An unset key reads as null, so with default 0 an empty store emits 0.
        collector.emit(result ?: defaultValue)
    }
}
