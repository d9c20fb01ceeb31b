/*
 * Builds an edit callback that writes the given string under the key, overwriting any value
 * already stored there.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

@Suppress("FunctionName")
internal fun SaveStringDataLambda(key: String,value: String): suspend (MutablePreferences) -> Unit {
    return { preferences ->
        preferences[stringPreferencesKey(key)] = value
    }
}
