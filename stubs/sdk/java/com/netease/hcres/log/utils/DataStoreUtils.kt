// Stand-in for the HC resource SDK's DataStoreUtils (not served; written from the callers): settings store.
package com.netease.hcres.log.utils

import android.content.Context
import com.netease.cm.core.Core
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Text settings of the SDK, kept in SharedPreferences and watched as flows. */
object DataStoreUtils {
    private val flows = HashMap<String, MutableStateFlow<String>>()

    private fun prefs() = Core.context().getSharedPreferences("hcres_settings", Context.MODE_PRIVATE)

    @Synchronized
    fun stringFlow(key: String, default: String): Flow<String> =
        flows.getOrPut(key) { MutableStateFlow(prefs().getString(key, default) ?: default) }

    @Synchronized
    fun putString(key: String, value: String) {
        prefs().edit().putString(key, value).apply()
        flows.getOrPut(key) { MutableStateFlow(value) }.value = value
    }
}
