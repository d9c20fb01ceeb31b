/*
 * Opens the nickname page through UpdateNickNameFragment.start, presses save and confirms in the
 * latest dialog. It then waits for the page to finish and reads the nickname back from the server.
 * The second test first stores an eleven-character nickname in the local user through
 * AppCommonUtil.saveUser and saves without typing, expecting the server to receive all eleven
 * characters.
 */
package com.netease.lottery.my.setting

import android.widget.EditText
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.AppPages.server
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 41: personal info -> nickname: "保存" and its confirmation hand the new nickname to the server. */
@RunWith(RobolectricTestRunner::class)
class NicknameTest {
    @Test
    fun newNicknameReachesTheServer() {
        val page = AppPages.open(AppPages.startApp()) { UpdateNickNameFragment.start(it) }
        page.findViewById<EditText>(R.id.vNicknameEdit).setText("看球的老王")
        AppPages.tap(page, "保存")
        // The dialog's button is found by its text inside the dialog window's decor view, not in
        // the page.
        AppPages.tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")   // the confirmation dialog
        // The server is read only after the page has closed.
        assertTrue(TestServer.settle { page.isFinishing })
        assertEquals("看球的老王", server(ApiClient.getService().getUserInfo()).data.nickname)
    }

    @Test
    fun aLongNicknameSavedUneditedReachesTheServerWhole() {
        val main = AppPages.startApp()
        // This runs after app start and before the page opens, so the long name is the one held
        // when the page appears.
        AppCommonUtil.saveUser(AppCommonUtil.getUser().also { it.nickname = "看球的老王看球的老王看" })
        val page = AppPages.open(main) { UpdateNickNameFragment.start(it) }
        AppPages.tap(page, "保存")
        AppPages.tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        assertTrue(TestServer.settle { page.isFinishing })
        assertEquals("看球的老王看球的老王看", server(ApiClient.getService().getUserInfo()).data.nickname)
    }
}
