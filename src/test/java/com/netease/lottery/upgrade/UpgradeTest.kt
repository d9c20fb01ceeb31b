package com.netease.lottery.upgrade

import android.app.ProgressDialog
import android.view.View
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.setting.MySettingActivity
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.SystemUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Job 48: settings -> 当前版本 asks the server. The data folder's version is not above the app's own: the app says
 * it is up to date. A version above the app's (set for the test) is offered: "下载安装" downloads the
 * server's APK under a progress dialog and offers the install, whose safety check compares the download's MD5
 * with the one the server gives: a match goes on to the package check (the stand-in file is no package of this
 * app), a mismatch stops there; either way the download is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private fun downloadAndInstall(version: String): String {
        TestServer.putDoc("version", version)
        val settings = AppPages.open { MySettingActivity.start(it) }
        settings.findViewById<View>(R.id.current_version).performClick()
        assertTrue(TestServer.settle { ShadowDialog.getLatestDialog()?.let { AppPages.texts(it.window!!.decorView) }?.contains("发现新版本") == true })
        AppPages.confirm()   // "下载安装"
        assertTrue(TestServer.settle { ShadowDialog.getLatestDialog() is UpgradeDialog })
        assertEquals(100, ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().single().progress)
        assertTrue(UpgradeManager.apkFile.exists())
        val install = ShadowDialog.getLatestDialog()
        assertTrue(AppPages.texts(install.window!!.decorView).contains("2.9.2"))
        install.findViewById<View>(R.id.button).performClick()
        TestServer.settle(3000) { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(UpgradeManager.apkFile.exists())
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun versionNotAboveTheAppsIsTheLatest() {
        assertTrue(AppPages.server(ApiClient.getService().getVersionInfo()).data.versionCode <= SystemUtil.getVersionCode())
        val settings = AppPages.open { MySettingActivity.start(it) }
        settings.findViewById<View>(R.id.current_version).performClick()
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "当前为最新版本" })
    }

    @Test
    fun downloadMatchingTheServersMd5PassesTheMd5Check() {
        assertEquals("包名检验失败", downloadAndInstall("""{"versionCode": 292, "versionName": "2.9.2"}"""))
    }

    @Test
    fun downloadNotMatchingTheServersMd5FailsTheMd5Check() {
        assertEquals("MD5校验失败", downloadAndInstall("""{"versionCode": 292, "versionName": "2.9.2", "apkMd5": "00000000000000000000000000000000"}"""))
    }
}
