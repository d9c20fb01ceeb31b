/*
 * Sets up Bugly crash reporting once per process by filling a user strategy with device and app
 * details before initializing. It then watches the user flow and pushes each changed user id to
 * the crash reporter.
 */
package com.netease.lottery.manager

import android.os.Build
import com.netease.galaxy.DeviceInfo
import com.netease.lottery.app.Lottery
import com.netease.lottery.util.ChannelUtil
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

object BuglyManager {
    /**
     * Set before setup begins, so any later init() call returns at once.
     */
    private var initialized = false

    fun init() {
        if (initialized) {
            return
        }
        initialized = true
        val context = Lottery.getContext()
        val strategy = CrashReport.UserStrategy(context)
        strategy.setDeviceID(DeviceInfo.getDeviceId(context))
        strategy.setDeviceModel("(" + Build.BRAND + "/" + Build.MODEL + ")")
        strategy.setAppChannel(ChannelUtil.getChannel(context))
        strategy.setAppVersion("3.4.0")
        strategy.setAppPackageName(context.packageName)
        CrashReport.setIsDevelopmentDevice(context, false)
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy)

        // Keep Bugly's user id in sync with the current user.
        GlobalScope.launch {
            // A null user maps to the text "null". distinctUntilChanged drops repeats, so
            // setUserId runs only when that text changes.
            UserManager.userFlow
                .map { it?.userId.toString() }
                .distinctUntilChanged()
                .collect { CrashReport.setUserId(it) }
        }
    }

}
