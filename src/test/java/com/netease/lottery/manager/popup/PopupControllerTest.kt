package com.netease.lottery.manager.popup

import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.main.MainActivity
import com.netease.lottery.util.PrefUtil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 5: once the home tab shows (not on the very first start, guide seen), the server's pop-up queue opens. */
@RunWith(RobolectricTestRunner::class)
class PopupControllerTest {
    @Test
    fun homeShowsTheNewUserGiftPopup() {
        PrefUtil.putBoolean("is_first_request", false)
        PrefUtil.putBoolean("show_guide_dialog", false)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(TestServer.settle(8000) {
            ShadowDialog.getLatestDialog()?.let { "新人礼包" in Pages.texts(it.window!!.decorView) } == true
        })
    }
}
