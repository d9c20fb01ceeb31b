/*
 * Builds an edit callback that writes the given boolean under the key, overwriting any value
 * already stored there.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

@Suppress("FunctionName")
internal fun SaveBooleanDataLambda(key: String,value: Boolean): suspend (MutablePreferences) -> Unit {
    return { preferences ->
        preferences[booleanPreferencesKey(key)] = value
    }
}
