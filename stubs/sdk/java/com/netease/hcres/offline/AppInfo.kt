// Stand-in for the HC resource SDK's AppInfo (not served; written from the callers): app facts.
package com.netease.hcres.offline

import android.util.Log
import com.netease.cm.core.Core

/** The app facts the resource SDK needs. */
object AppInfo {
    @JvmStatic
    fun getOfflineDir(): String = Core.context().filesDir.path + "/hcres"

    @JvmStatic
    fun getAppName(): String = Core.context().packageName

    @JvmStatic
    fun getVersion(): String = try {
        Core.context().packageManager.getPackageInfo(Core.context().packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The resource server is not told who is signed in. */
    @JvmStatic
    fun getUserId(): String = ""

    @JvmStatic
    fun logError(message: String, exception: Throwable? = null) {
        Log.e("HCOffline", message, exception)
    }
}
