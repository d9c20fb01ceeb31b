// Stand-in for the HC resource SDK's BusinessLogger (not served; written from the callers): business event logs.
package com.netease.hcres.log

import android.util.Log

/** Business event logs (the log only). */
object BusinessLogger {
    @JvmStatic
    @JvmOverloads
    fun log(
        module: String, throwable: Throwable? = null, subModuleTag: String = "", event: String = "",
        location: String = "", api: String = "", desc: String = "", detail: String = "",
    ) = LogUtil.write(Log.INFO, module, throwable, subModuleTag, event, location, api, desc, detail, "")
}
