/*
 * Opens the main activity as a signed-in user, moves its pager to the expert tab and then moves
 * the expert pager to the football ranking. It finds an expert's row by name, taps that row's
 * follow control, and checks both the button text and the server's follow list.
 */
package com.netease.lottery.expert.ball

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.netease.Lottomat.R
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.expert.ExpertFragment
import com.netease.lottery.main.MainActivity
import com.netease.lottery.main.after.AfterMainFragment
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.PrefUtil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 11: the expert tab's football ranking lists the server's experts, and follows one from its row. */
@RunWith(RobolectricTestRunner::class)
class ExpertRankingTest {

    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    @Test
    fun rankingRowFollowsTheExpert() {
        TestServer.signIn()
        PrefUtil.putString(AppCommonUtil.spUserPhoneNum, "13800138001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the host fragment has been added before its view's pager is touched on the
        // next lines.
        assertTrue(TestServer.settle { main.supportFragmentManager.fragments.any { it is AfterMainFragment } })
        val after = main.supportFragmentManager.fragments.first { it is AfterMainFragment }
        after.requireView().findViewById<ViewPager2>(R.id.vViewpager).setCurrentItem(1, false)
        // Waits until the expert fragment has a view, because requireView on the next lines throws
        // without one.
        assertTrue(TestServer.settle { after.childFragmentManager.fragments.any { it is ExpertFragment && it.view != null } })
        val expert = after.childFragmentManager.fragments.first { it is ExpertFragment }
        expert.requireView().findViewById<ViewPager2>(R.id.vViewPager).setCurrentItem(1, false)
        val name = { expert.requireView().all().firstOrNull { it is TextView && it.isShown && it.text == "老马看球" } }
        assertTrue(TestServer.settle { name() != null })
        var row = name()!!
        // Climbs from the name's TextView through its parents until one contains the follow
        // layout, and treats that view as the ranking row; if no ancestor has that layout, the
        // cast fails at the top of the tree.
        while (row.findViewById<View>(R.id.tv_follow_layout) == null) row = row.parent as View
        Pages.tap(row.findViewById<View>(R.id.tv_follow_layout))
        // Looks up the row's tv_follow again on each retry, so the text change is seen once the
        // follow has taken effect.
        assertTrue(TestServer.settle { row.findViewById<TextView>(R.id.tv_follow).text == "已关注" })
        // the server now answers the follow list with this expert
        val follows = ApiClient.getService().getFollowExperts(1, 0, 20).execute().body()
        assertTrue(follows!!.data.any { it.userId == 30001L })
    }
}
