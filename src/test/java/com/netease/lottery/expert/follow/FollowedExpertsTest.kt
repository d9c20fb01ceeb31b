/*
 * Robolectric checks of the expert tab's follow page. The first test signs in, follows an expert
 * straight through the API, opens the main activity, turns its pager to the expert page and waits
 * for a visible text naming that expert. The second test hosts the care fragment alone. It
 * detaches and reattaches the fragment so its view is rebuilt, then expects the sign-in prompt
 * again. Both tests wait on TestServer.settle conditions and search the whole view tree with the
 * local flattener.
 */
package com.netease.lottery.expert.follow

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.netease.Lottomat.R
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.competition.Pages
import com.netease.lottery.expert.ExpertFragment
import com.netease.lottery.expert.follow.exp_care.ExpertCareFragment
import com.netease.lottery.main.MainActivity
import com.netease.lottery.main.after.AfterMainFragment
import com.netease.lottery.network.ApiClient
import org.junit.Assert.assertTrue
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.PrefUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 12: the expert tab's follow page lists the experts the user follows. */
@RunWith(RobolectricTestRunner::class)
class FollowedExpertsTest {

    /**
     * Walks the tree depth-first, with each parent before its children, so a search reaches views
     * nested at any depth; a leaf gives a one-element list.
     */
    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    @Test
    fun followPageListsTheFollowedExpert() {
        TestServer.signIn()
        PrefUtil.putString(AppCommonUtil.spUserPhoneNum, "13800138001")
        // execute() blocks until the answer comes, so the follow is stored before the main
        // activity asks for its list.
        ApiClient.getService().followUser(30002, "expert").execute()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(TestServer.settle { main.supportFragmentManager.fragments.any { it is AfterMainFragment } })
        val after = main.supportFragmentManager.fragments.first { it is AfterMainFragment }
        // Page 1 is the expert page, as the next assertion checks; false skips the scroll
        // animation.
        after.requireView().findViewById<ViewPager2>(R.id.vViewpager).setCurrentItem(1, false)
        assertTrue(TestServer.settle { after.childFragmentManager.fragments.any { it is ExpertFragment && it.view != null } })
        assertTrue(TestServer.settle {
            // isShown needs the view and every ancestor to be visible, so a matching text on a
            // hidden page does not count.
            main.window.decorView.all().any { it is TextView && it.isShown && it.text == "数据派阿杰" }
        })
    }

    @Test
    fun followedExpertsPageShowsAgainWhenItsViewIsRebuilt() {
        FragmentContainerActivity.startFromContext(RuntimeEnvironment.getApplication(), ExpertCareFragment::class.java.name, null)
        val page = Pages.openStarted()
        val care = Pages.fragment(page, ExpertCareFragment::class.java)!!
        // Detach destroys the fragment's view but keeps the instance, so the reattach builds a
        // fresh view on the same fragment.
        page.supportFragmentManager.beginTransaction().detach(care).commitNow()   // back from the back stack: a new view
        page.supportFragmentManager.beginTransaction().attach(care).commitNow()
        // No sign-in happens in this test, so the rebuilt page must show the login prompt again.
        assertTrue(TestServer.settle { page.window.decorView.all().any { it is TextView && it.isShown && it.text == "您还没有登录,点击进行登录" } })
    }
}
