/*
 * One long test runs from a scheme's detail page to a chat room. It signs in and stores a phone
 * number, calls NewSchemeDetailFragment.start from a bare activity, and builds the
 * FragmentContainerActivity from the intent that start queued. It joins the group buy through its
 * dialog and checks balance and group size with direct service calls. It then shares to chat and
 * opens match 1002's competition page to find the posted card. Each UI step polls through
 * TestServer.settle because loads and posts answer asynchronously.
 */
package com.netease.lottery.new_scheme.groupon

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.Lottomat.R
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.competition.Pages
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.network.ApiClient
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 17: joining a scheme's group buy from its detail page pays the group price; sharing it to the chat room posts its card there. */
@RunWith(RobolectricTestRunner::class)
class GrouponTest {

    /**
     * Flattens the view tree depth-first, each group before its children, so searches reach views
     * inside list rows and dialog windows.
     */
    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    @Test
    fun joiningTheGroupBuyPaysTheGroupPrice() {
        TestServer.signIn()
        PrefUtil.putString(AppCommonUtil.spUserPhoneNum, "13800138001")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewSchemeDetailFragment.start(from, 40002L, 1)
        // Robolectric only records the started intent, so the detail activity is built from it by
        // hand.
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // A lambda searches again on every call, since list rows can be rebound as the list
        // scrolls; only a view that is shown counts.
        val join = { page.window.decorView.all().firstOrNull { it.id == R.id.vGrouponJoin && it.isShown } }
        // More than one item means rows beyond the header are present; a missing adapter counts as
        // 0.
        assertTrue(TestServer.settle { page.findViewById<RecyclerView>(R.id.id_listview).adapter?.itemCount ?: 0 > 1 })
        page.findViewById<RecyclerView>(R.id.id_listview).scrollToPosition(1)   // the group buy bar, under the header
        assertTrue(TestServer.settle { join() != null })
        assertEquals("参与拼团", (join() as TextView).text)
        Pages.tap(join()!!)
        val detail = page.supportFragmentManager.fragments.filterIsInstance<NewSchemeDetailFragment>().first()
        // A lambda, because the dialog appears only after the tap; each link in the chain stays
        // null until it exists.
        val dialog = { detail.currentGrouponDialog()?.dialog?.window?.decorView }
        assertTrue(TestServer.settle { dialog()?.all()?.any { it is TextView && it.text == "拼团价：16金币" } == true })
        // the members' avatars, filled up to one row of five
        assertEquals(5, dialog()!!.findViewById<RecyclerView>(R.id.vUserMore).adapter!!.itemCount)
        Pages.tap(dialog()!!.findViewById<View>(R.id.vBuyConfirm))
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "购买成功" })
        // the server took the group price (16 of the user's 30) and counts the user in the group
        assertEquals(14f, ApiClient.getService().getUserInfo().execute().body()!!.data.redCurrency, 0f)
        // The floating data may be null, in which case this comparison with 4 fails.
        assertEquals(4, ApiClient.getService().getGrouponFloating(40002L).execute().body()!!.data?.totalGroupon)
        // the member shares it to the chat room: the card shows in the room of its match 1002
        assertTrue(TestServer.settle { dialog()?.findViewById<View>(R.id.vShare)?.isShown == true })
        Pages.tap(dialog()!!.findViewById<View>(R.id.vShare))
        // The share dialog is looked up among the detail fragment's child fragments, not the
        // activity's.
        val share = { detail.childFragmentManager.fragments.filterIsInstance<GrouponShareDialogFragment>().firstOrNull()?.view }
        assertTrue(TestServer.settle { share() != null })
        Pages.tap(share()!!.findViewById<View>(R.id.vChatShare))
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "发送成功" })
        // Starting from the application context only queues the intent; Pages.openStarted takes
        // that intent and builds the room's activity.
        CompetitionMainFragment.start(RuntimeEnvironment.getApplication(), 1002L, 0)
        val room = Pages.openStarted()
        // The longer 10000 limit waits for the chat fragment inside the competition page to get
        // its view.
        assertTrue(TestServer.settle(10000) { Pages.fragment(room, ChatFragment::class.java)?.view != null })
        // The chat tab is found by its label inside the magic indicator rather than by position.
        Pages.tap(Pages.find(room.findViewById(R.id.vMagicIndicator), TextView::class.java) { it.text == "聊天室" }!!)
        // The row must contain the share text and end with the join label, so both parts of the
        // card show.
        assertTrue(TestServer.settle { Pages.texts(room).any { "分享了拼团：今晚双选：英超+西甲" in it && it.endsWith("去参团") } })
    }
}
