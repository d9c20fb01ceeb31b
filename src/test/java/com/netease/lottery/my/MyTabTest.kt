/*
 * Starts the app and waits for AfterMainFragment to have a view. It then taps the fifth tab and
 * compares MyFragment's name and message dot with what the test server answers to the same calls.
 * Every check polls through TestServer.settle, because the fragment's requests answer
 * asynchronously.
 */
package com.netease.lottery.my

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import com.netease.lottery.Pages
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.main.after.AfterMainFragment
import com.netease.lottery.my.AppPages.find
import com.netease.lottery.my.AppPages.server
import com.netease.lottery.network.ApiClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 32: the My tab of the full mode shows the signed-in user the server knows and its unread-message count. */
@RunWith(RobolectricTestRunner::class)
class MyTabTest {
    @Test
    fun myTabShowsTheServersUserAndUnreadCount() {
        val main = AppPages.startApp()
        // The longer 10000 limit covers the shell, which appears only after app start has settled.
        assertTrue(TestServer.settle(10000) { find(main.supportFragmentManager, AfterMainFragment::class.java)?.view != null })
        val tabs = find(main.supportFragmentManager, AfterMainFragment::class.java)!!.requireView()
            .findViewById<CommonTabLayout>(R.id.vTabLayout)
        // Child 0 of the CommonTabLayout holds the tab views, so index 4 is the fifth tab.
        Pages.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(4))

        // The expected values come from the same service calls the app makes, so the test follows
        // whatever data the server holds rather than fixed text.
        val user = server(ApiClient.getService().getUserInfo()).data
        val unread = server(ApiClient.getService().getUnreadMessageCount()).data
        assertTrue(TestServer.settle { find(main.supportFragmentManager, MyFragment::class.java)?.view
            ?.findViewById<TextView>(R.id.name)?.text?.toString() == user.nickname })
        val dot = find(main.supportFragmentManager, MyFragment::class.java)!!.requireView().findViewById<TextView>(R.id.message_dot)
        // the unread count is its own call, which can answer after the user's
        assertTrue(TestServer.settle { dot.visibility == (if (unread > 0) View.VISIBLE else View.GONE) &&
            (unread !in 1..99 || dot.text.toString() == unread.toString()) })
    }
}
