package com.netease.lottery.main

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.flyco.tablayout.CommonTabLayout
import com.netease.Lottomat.R
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.competition.main_tab2.CompetitionTabFragment
import com.netease.lottery.expert.ExpertFragment
import com.netease.lottery.homepageafter.AfterHomePagerFragment
import com.netease.lottery.homepager.HomePagerFragment
import com.netease.lottery.main.after.AfterMainFragment
import com.netease.lottery.main.before.BeforeMainFragment
import com.netease.lottery.manager.SwitchManager
import com.netease.lottery.my.MyFragment
import com.netease.lottery.my.MyFragmentBefore
import com.netease.lottery.news.NewsPageFragment
import com.netease.lottery.numLottery.main_tab.NumLotteryFragment
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 2: each bottom tab of the main shell, in both modes, shows its page; the My tab's red dot. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    /** Taps each tab of [shell]'s bar in turn; the page shown must be the one the tab names. */
    private fun tapEachTab(shell: Fragment, pages: List<Class<out Fragment>>) {
        val bar = shell.requireView().findViewById<CommonTabLayout>(R.id.vTabLayout)
        assertEquals(pages.size, bar.tabCount)
        pages.forEachIndexed { i, page ->
            Pages.tap((bar.getChildAt(0) as ViewGroup).getChildAt(i))
            TestServer.settle(1000)
            val shown = shell.childFragmentManager.fragments.single { it.isResumed }
            assertEquals(page, shown.javaClass)
            assertTrue(shown.requireView().isShown)
        }
    }

    @Test
    fun fullModeTabsShowTheirPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the server stand-in's switches answer channel 0: full mode
        TestServer.settle { main.supportFragmentManager.fragments.any { it is AfterMainFragment && it.isVisible } }
        val shell = main.supportFragmentManager.fragments.single { it is AfterMainFragment }
        tapEachTab(shell, listOf(AfterHomePagerFragment::class.java, ExpertFragment::class.java,
            CompetitionTabFragment::class.java, NumLotteryFragment::class.java, MyFragment::class.java))
    }

    @Test
    fun reviewModeTabsShowTheirPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.settle(1000)
        // a channel switch other than 0 reaches the shell the way SwitchManager applies it
        SwitchManager.channelLiveData.value = true
        TestServer.settle { main.supportFragmentManager.fragments.any { it is BeforeMainFragment && it.isVisible } }
        val shell = main.supportFragmentManager.fragments.single { it is BeforeMainFragment }
        tapEachTab(shell, listOf(HomePagerFragment::class.java, NewsPageFragment::class.java,
            NewsPageFragment::class.java, MyFragmentBefore::class.java))
    }

    @Test
    fun recreatedMainKeepsOneShell() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestServer.settle { controller.get().supportFragmentManager.fragments.any { it is AfterMainFragment && it.isVisible } }
        // a configuration change rebuilds the activity: it takes up the shell it restores instead of adding another
        controller.recreate()
        TestServer.settle(1000)
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is AfterMainFragment })
    }

    @Test
    fun unreadMessagesFoundByMyPagePutTheDotOnTheMyTab() {
        TestServer.signIn()
        // the user (with the phone MainActivity checks) stored as the app's own user-info answer stores it
        ApiClient.getService().userInfo.enqueue(MainActivity.UserInfoCallback())
        TestServer.settle { AppCommonUtil.getUser() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.settle { main.supportFragmentManager.fragments.any { it is AfterMainFragment && it.isVisible } }
        val bar = main.supportFragmentManager.fragments.single { it is AfterMainFragment }
            .requireView().findViewById<CommonTabLayout>(R.id.vTabLayout)
        // opening My clears its dot; the My page then finds the user's unread messages and the dot comes back
        Pages.tap((bar.getChildAt(0) as ViewGroup).getChildAt(4))
        assertTrue(TestServer.settle { bar.getMsgView(4).isShown })
    }
}
