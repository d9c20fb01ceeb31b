/*
 * Builds an edit callback that writes the given float under the key, overwriting any value already
 * stored there.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

@Suppress("FunctionName")
internal fun SaveFloatDataLambda(key: String,value: Float): suspend (MutablePreferences) -> Unit {
    return { preferences ->
        preferences[floatPreferencesKey(key)] = value
    }
}
