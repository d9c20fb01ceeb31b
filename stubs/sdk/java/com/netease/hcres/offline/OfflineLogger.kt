// Stand-in for the HC resource SDK's OfflineLogger (not served; written from the callers): resource SDK error log.
package com.netease.hcres.offline

import android.util.Log

object OfflineLogger {
    @JvmStatic
    @JvmOverloads
    fun logError(message: String, exception: Throwable? = null) {
        Log.e("HCOffline", message, exception)
    }
}
