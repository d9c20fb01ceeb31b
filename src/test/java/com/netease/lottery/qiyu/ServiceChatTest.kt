/*
 * Opens the settings page from a started app, taps 联系我们, then taps the online-service button on
 * the contact page and checks the toast that follows. AppPages.next fetches the activity the first
 * tap started, found by its class name, so the second tap acts on the page the first one opened.
 */
package com.netease.lottery.qiyu

import android.view.View
import com.netease.lottery.Pages
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.setting.LinkWeActivity
import com.netease.lottery.my.setting.MySettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 44: settings -> 联系我们 -> online service reaches the customer-service SDK stand-in, which says it is not available. */
@RunWith(RobolectricTestRunner::class)
class ServiceChatTest {
    @Test
    fun onlineServiceReachesTheServiceSdk() {
        val settings = AppPages.open(AppPages.startApp()) { MySettingActivity.start(it) }
        Pages.tap(settings.findViewById<View>(R.id.tell_we))
        val contact = AppPages.next(LinkWeActivity::class.java.name)
        Pages.tap(contact.findViewById<View>(R.id.customer_service))
        // Lets 200 ms pass so the work behind the tap can show its toast before the latest toast
        // is read.
        TestServer.settle(200)
        assertEquals("客服暂不可用", ShadowToast.getTextOfLatestToast())
    }
}
