// Stand-in for the missing part of the corona monitor SDK (its reporter is in src/main/java); written from the caller.
package com.netease.cloudmusic.android.corona.monitor

import android.os.Build

object DeviceInfo {
    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun getModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getBrand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun isDebug(): Boolean = false
}
