/*
 * Starts the app, opens the order page through MyOrderFragment.start and checks the web address it
 * was given and that it has a WebView. The page's address travels in its intent as an extra under
 * BaseBridgeWebFragment.webViewKey.
 */
package com.netease.lottery.my.MyOrder

import android.webkit.WebView
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.my.AppPages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 37: "my orders" is the order web page, loaded from the server stand-in's web host. */
@RunWith(RobolectricTestRunner::class)
class MyOrderTest {
    @Test
    fun ordersOpenTheServersOrderPage() {
        val page = AppPages.open(AppPages.startApp()) { MyOrderFragment.start(it) }
        // The !! fails the test at once if the extra is missing, instead of comparing a null
        // address.
        val url = page.intent.getStringExtra(BaseBridgeWebFragment.webViewKey)!!
        assertEquals(ApiUrls.webBaseUrl + "offline/order.html", url)
        // This holds only while ApiUrls.webBaseUrl itself begins with TestServer.url.
        assertTrue(url.startsWith(TestServer.url))
        assertTrue(page.findViewById<WebView>(R.id.webView) != null)
    }
}
