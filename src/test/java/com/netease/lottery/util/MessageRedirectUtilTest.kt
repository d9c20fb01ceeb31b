/*
 * Calls MessageRedirectUtil.redirect with a context, a jump type (an Int, a numeric String or a
 * constant) and an optional id, and checks what follows. From a bare activity, each jump shows up
 * as the next started intent: a thread type opens FragmentContainerActivity naming
 * NewSchemeDetailFragment, balance opens a BaseBridgeWebFragment, and a tab type restarts
 * MainActivity carrying a MessageRedirectPageEvent1. From a running MainActivity, tab types move
 * the AfterMainFragment's ViewPager2 instead.
 */
package com.netease.lottery.util

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import com.netease.Lottomat.R
import com.netease.lottery.TestServer
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.event.MessageRedirectPageEvent1
import com.netease.lottery.main.MainActivity
import com.netease.lottery.main.after.AfterMainFragment
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The router: each known jump type opens its page, a tab type switches the main page's tab. */
@RunWith(RobolectricTestRunner::class)
class MessageRedirectUtilTest {

    @Test
    fun typesOpenTheirPagesFromAnotherPage() {
        // A plain Activity, so every jump can be read back in order from its shadow's started
        // intents.
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val started = shadowOf(page)
        // The type can be given as a string ("1") or as an Int (1).
        MessageRedirectUtil.redirect(page, "1", "1001")
        val thread = started.nextStartedActivity
        assertEquals(FragmentContainerActivity::class.java.name, thread.component!!.className)
        assertEquals(NewSchemeDetailFragment::class.java.name, thread.getStringExtra("fragment_name"))
        MessageRedirectUtil.redirect(page, MessageRedirectUtil.TYPE_BALANCE, null)
        val balance = started.nextStartedActivity
        assertEquals(BaseBridgeWebFragment::class.java.name, balance.getStringExtra("fragment_name"))
        // The page's URL travels in the extra named by webViewKey.
        assertTrue(balance.getStringExtra(BaseBridgeWebFragment.webViewKey)!!.endsWith("offline/balance.html"))
        // a tab type brings the main page back with the type it must show
        MessageRedirectUtil.redirect(page, 15, null)
        val main = started.nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(15, (main.getSerializableExtra("native_skip") as MessageRedirectPageEvent1).redirectType)
        // a thread type without an id, a type that is not a number and an unknown type open nothing
        MessageRedirectUtil.redirect(page, 1, "")
        MessageRedirectUtil.redirect(page, "push", "1")
        MessageRedirectUtil.redirect(page, 999, "1")
        // nextStartedActivity takes one intent per call, so null here means none of the three
        // calls above started anything.
        assertNull(started.nextStartedActivity)
    }

    @Test
    fun tabTypesSwitchTheMainPagesTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until AfterMainFragment is visible; requireView below fails if its view is not yet
        // made.
        TestServer.settle { main.supportFragmentManager.fragments.any { it is AfterMainFragment && it.isVisible } }
        val pager = main.supportFragmentManager.fragments.single { it is AfterMainFragment }
            .requireView().findViewById<ViewPager2>(R.id.vViewpager)
        // Each type maps to a tab: 201 to index 1, 9 to 2, TYPE_USER_CENTER to 4 and 200 to 0.
        // Each switch is given 500 ms before currentItem is read, and 200 comes last to show the
        // move back to index 0 from 4.
        MessageRedirectUtil.redirect(main, 201, null)
        TestServer.settle(500)
        assertEquals(1, pager.currentItem)
        MessageRedirectUtil.redirect(main, 9, null)
        TestServer.settle(500)
        assertEquals(2, pager.currentItem)
        MessageRedirectUtil.redirect(main, MessageRedirectUtil.TYPE_USER_CENTER, null)
        TestServer.settle(500)
        assertEquals(4, pager.currentItem)   // 我的
        MessageRedirectUtil.redirect(main, 200, null)
        TestServer.settle(500)
        assertEquals(0, pager.currentItem)
    }
}
