package com.netease.lottery.upgrade

import android.view.View
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.AppPages.server
import com.netease.lottery.my.setting.MySettingActivity
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.SystemUtil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Job 48: settings -> 当前版本 asks the server for the latest version; the data folder's version is not above
 * the app's own, so the app says it is up to date.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeCheckTest {
    @Test
    fun versionCheckAgainstTheServer() {
        assertTrue(server(ApiClient.getService().getVersionInfo()).data.versionCode <= SystemUtil.getVersionCode())
        val settings = AppPages.open(AppPages.startApp()) { MySettingActivity.start(it) }
        settings.findViewById<View>(R.id.current_version).performClick()
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "当前为最新版本" })
    }
}
