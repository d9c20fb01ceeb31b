/*
 * Builds an edit callback that writes the given long under the key, overwriting any value already
 * stored there.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

@Suppress("FunctionName")
internal fun SaveLongDataLambda(key: String,value: Long): suspend (MutablePreferences) -> Unit {
    return { preferences ->
        preferences[longPreferencesKey(key)] = value
    }
}
