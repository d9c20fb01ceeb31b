package com.netease.lottery.upgrade

import android.app.Dialog
import android.app.ProgressDialog
import android.view.KeyEvent
import android.view.View
import com.netease.lottery.Pages
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.main.MainActivity
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.setting.MySettingActivity
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.PrefUtil
import com.netease.lottery.util.SystemUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Job 48: settings -> 当前版本 asks the server. The data folder's version is not above the app's own: the app says
 * it is up to date. A version above the app's (set for the test) is offered: "下载安装" downloads the
 * server's APK under a progress dialog and offers the install; the main screen offers it again on exit. The
 * install's safety check compares the download's MD5 with the one the server gives: a match goes on to the
 * package check (the stand-in file is no package of this app), a mismatch stops there; either way the download
 * is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    /** Settings -> 当前版本 -> "下载安装" with the server's version set to [version]; answers the install dialog. */
    private fun download(version: String): Dialog {
        TestServer.putDoc("version", version)
        val settings = AppPages.open { MySettingActivity.start(it) }
        Pages.tap(settings.findViewById<View>(R.id.current_version))
        assertTrue(TestServer.settle { ShadowDialog.getLatestDialog()?.let { AppPages.texts(it.window!!.decorView) }?.contains("发现新版本") == true })
        AppPages.confirm()   // "下载安装"
        assertTrue(TestServer.settle { ShadowDialog.getLatestDialog() is UpgradeDialog })
        assertEquals(100, ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().single().progress)
        assertTrue(UpgradeManager.apkFile.exists())
        return ShadowDialog.getLatestDialog().also { assertTrue(AppPages.texts(it.window!!.decorView).contains("2.9.2")) }
    }

    /** The install button of [dialog] runs the safety check, which says [result] and deletes the download. */
    private fun install(dialog: Dialog, result: String) {
        Pages.tap(dialog.findViewById<View>(R.id.button))
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == result })
        assertFalse(UpgradeManager.apkFile.exists())
    }

    @Test
    fun versionNotAboveTheAppsIsTheLatest() {
        assertTrue(AppPages.server(ApiClient.getService().getVersionInfo()).data.versionCode <= SystemUtil.getVersionCode())
        val settings = AppPages.open { MySettingActivity.start(it) }
        Pages.tap(settings.findViewById<View>(R.id.current_version))
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "当前为最新版本" })
    }

    @Test
    fun downloadMatchingTheServersMd5PassesTheMd5CheckFromTheExitDialog() {
        download("""{"versionCode": 292, "versionName": "2.9.2"}""")
        // the app's main screen, in full mode, keeps the downloaded version's dialog for the back key
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit is UpgradeExitDialog && AppPages.texts(exit.window!!.decorView).contains("不再提示"))
        install(exit, "包名检验失败")   // the MD5 matched: the next check, the package's name, fails on the stand-in file
    }

    @Test
    fun downloadNotMatchingTheServersMd5FailsTheMd5Check() {
        install(download("""{"versionCode": 292, "versionName": "2.9.2", "apkMd5": "00000000000000000000000000000000"}"""), "MD5校验失败")
    }

    @Test
    fun downloadedVersionWithoutItsApkIsDownloadedAgain() {
        // downloaded_version already the server's, but no APK in the cache: the check offers the download and "下载安装" downloads it
        PrefUtil.putInt("downloaded_version", 292)
        assertFalse(UpgradeManager.apkFile.exists())
        download("""{"versionCode": 292, "versionName": "2.9.2"}""")
    }
}
