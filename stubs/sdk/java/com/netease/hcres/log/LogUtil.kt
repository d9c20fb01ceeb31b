// Stand-in for the HC resource SDK's LogUtil (not served; written from the callers): business logs.
package com.netease.hcres.log

import android.util.Log

/**
 * Business logs of the app and the SDK. There is no log server here: they go to the log only.
 */
object LogUtil {
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    @JvmOverloads
    fun i(
        module: String, throwable: Throwable? = null, subModuleTag: String = "", event: String = "",
        location: String = "", api: String = "", desc: String = "", detail: String = "",
    ) = write(Log.INFO, module, throwable, subModuleTag, event, location, api, desc, detail, "")

    @JvmStatic
    @JvmOverloads
    fun log(
        module: String, throwable: Throwable? = null, subModuleTag: String = "", event: String = "",
        location: String = "", api: String = "", desc: String = "", detail: String = "", content: String = "",
    ) = write(Log.INFO, module, throwable, subModuleTag, event, location, api, desc, detail, content)

    @JvmStatic
    @JvmOverloads
    fun logEvent(
        module: String, throwable: Throwable? = null, subModuleTag: String = "", event: String = "",
        location: String = "", api: String = "", desc: String = "", detail: String = "",
    ) = write(Log.INFO, module, throwable, subModuleTag, event, location, api, desc, detail, "")

    @JvmStatic
    @JvmOverloads
    fun report(
        module: String, throwable: Throwable? = null, subModuleTag: String = "", event: String = "",
        location: String = "", api: String = "", desc: String = "", detail: String = "",
    ) = write(Log.WARN, module, throwable, subModuleTag, event, location, api, desc, detail, "")

    internal fun write(
        priority: Int, module: String, throwable: Throwable?, subModuleTag: String, event: String,
        location: String, api: String, desc: String, detail: String, content: String,
    ) {
        val text = listOf(subModuleTag, event, location, api, desc, detail, content)
            .filter { it.isNotEmpty() }.joinToString(" | ")
        Log.println(priority, module, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
    }
}

/** An SDK error report (the log only). */
fun reportLog(module: String, method: String = "", message: String = "") {
    LogUtil.write(Log.WARN, module, null, method, "", "", "", "", "", message)
}
