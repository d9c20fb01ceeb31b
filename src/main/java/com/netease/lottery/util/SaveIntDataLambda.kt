/*
 * Builds an edit callback that writes the given int under the key, overwriting any value already
 * stored there.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

@Suppress("FunctionName")
internal fun SaveIntDataLambda(key: String,value: Int): suspend (MutablePreferences) -> Unit {
    return { preferences ->
        preferences[intPreferencesKey(key)] = value
    }
}
