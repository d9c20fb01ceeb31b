package com.netease.lottery.homepager

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.netease.Lottomat.R
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.main.MainActivity
import com.netease.lottery.manager.SwitchManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 9: in review mode (the channel closed) the home tab shows today's matches from the server; the basketball filter lists
 * basketball's only; a pull-to-refresh after a league filter drops the league, so load-more asks for today's list unfiltered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class HomePagerTest {
    @Test
    fun reviewHomeShowsTodaysMatches() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.settle(1500)
        SwitchManager.channelLiveData.value = true   // the mode the switches give when the channel is closed
        assertTrue(Pages.shows(main, "金河体育"))
        assertTrue(Pages.texts(main.window.decorView).contains("足球资讯"))
        // the hot matches load under their title, which stays
        assertTrue(TestServer.settle { (main.findViewById<ViewGroup>(R.id.mHotMatchLayout)?.childCount ?: 0) > 0 })
        assertTrue(main.findViewById<View>(R.id.mHotMatchTV)?.isShown == true)
        // and span the header's width
        assertTrue(TestServer.settle { main.findViewById<ViewGroup>(R.id.mHotMatchLayout).getChildAt(0).width == main.findViewById<View>(R.id.header_content).width })
        val home = Pages.all(main.supportFragmentManager.fragments).filterIsInstance<HomePagerFragment>().single().requireView()
        assertTrue(TestServer.settle { "青江队" in Pages.texts(home) })   // a football match of today's list
        // the list's filter row: basketball opens its panel (live / results / schedule); "live" reloads the list
        Pages.tap(home.findViewById<View>(R.id.item_filter_view).findViewById<View>(R.id.ll_basket))
        val panel = home.findViewById<View>(R.id.homepager_filter_view).findViewById<RecyclerView>(R.id.lv_right)
        assertTrue(TestServer.settle { panel.childCount > 0 })
        Pages.tap(panel.getChildAt(0))
        // the reload as a whole: the old rows can go before the new ones arrive
        assertTrue(TestServer.settle(8000) {
            Pages.texts(home).let { "篮球即时" in it && "青江队" !in it && "苍狼" in it }   // 苍狼: today's basketball match
        })
    }

    @Test
    fun rebuiltViewListsTheMatchesAgain() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = HomePagerFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // the view is destroyed and built again while the fragment lives on
        main.supportFragmentManager.beginTransaction().detach(home).commitNow()
        main.supportFragmentManager.beginTransaction().attach(home).commitNow()
        assertTrue(TestServer.settle { "青江队" in Pages.texts(home.requireView()) })
    }

    @Test
    fun aRefreshDropsTheLeagueFilterForLoadMore() {
        for (id in 1101L..1106L) TestServer.copyMatch(1002, id)   // ten football matches today: a full page, so the list loads more
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.settle(1500)
        SwitchManager.channelLiveData.value = true
        assertTrue(Pages.shows(main, "南山流浪者"))
        val home = Pages.all(main.supportFragmentManager.fragments).filterIsInstance<HomePagerFragment>().single().requireView()
        val list = home.findViewById<RecyclerView>(R.id.id_listview)
        // 赛事筛选: 中超 alone
        Pages.tap(home.findViewById<View>(R.id.item_filter_view).findViewById<View>(R.id.ll_match_filter))
        val filter = home.findViewById<View>(R.id.homepager_filter_view)
        assertTrue(TestServer.settle { "中超" in Pages.texts(filter.findViewById(R.id.lv_right)) })
        Pages.tap(Pages.all(filter).first { it is CheckBox && it.text == "中超" })
        Pages.tap(filter, "确定")
        assertTrue(TestServer.settle { Pages.texts(list).let { "青江队" in it && "南山流浪者" !in it } })
        // pulled down, the list is today's again; pulled up at its end, it loads more of it
        Pages.drag(main, list, 40f)
        assertTrue(TestServer.settle { "南山流浪者" in Pages.texts(list) && list.adapter!!.itemCount == 12 })   // header, filter row, 10 matches
        repeat(20) { if (list.canScrollVertically(1)) list.scrollBy(0, 1000).also { TestServer.settle(100) } }
        Pages.drag(main, list, -40f)
        assertTrue(TestServer.settle { list.adapter!!.itemCount > 12 })
        // the rows it asked for: today's, with no league left from the filter
        assertEquals("", TestServer.asked().last { "getRealTimeMatchList" in it }.substringAfter("leagueMatchIds="))
    }
}
