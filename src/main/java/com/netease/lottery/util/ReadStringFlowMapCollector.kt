/*
 * Reads one String entry from each Preferences snapshot and emits it downstream, using the default
 * when the key is unset.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class ReadStringFlowMapCollector<T>(
    private val collector: FlowCollector<String>,
    private val key: String,
    private val defaultValue: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is unchecked, so any value that is not Preferences makes this cast throw
        // ClassCastException.
        val preferences = value as Preferences
        // An unset key reads as null and falls back to defaultValue, so the emitted String is
        // never null.
        val result: String = preferences[stringPreferencesKey(key)] ?: defaultValue
        collector.emit(result)
    }
}
