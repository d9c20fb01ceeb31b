package com.netease.lottery.homepageafter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.Lottomat.R
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.main.MainActivity
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 4: the full-mode home tab, as the main shell opens it, shows the server's rows (recommended matches,
 * service entries, selected schemes under their filter bar); picking "all basketball" in the filter reloads the schemes;
 * pulling up at the list's end loads the next page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class AfterHomePagerTest {
    /** The main shell and its home tab's view, once the home list holds the server's rows. */
    private fun openHome(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var home: AfterHomePagerFragment? = null
        assertTrue(TestServer.settle(8000) {
            home = Pages.all(main.supportFragmentManager.fragments).filterIsInstance<AfterHomePagerFragment>().firstOrNull()
            (home?.view?.findViewById<RecyclerView>(R.id.id_listview)?.adapter?.itemCount ?: 0) > 3
        })
        return main to home!!.requireView()
    }

    @Test
    fun homeTabShowsTheServersRowsAndFilters() {
        val view = openHome().second
        TestServer.settle(500)
        val texts = Pages.texts(view)
        assertTrue(texts.containsAll(listOf("免费专区", "足球", "全部", "篮球")))   // service entries, filter bar
        assertTrue(texts.containsAll(listOf("胜负彩14场精选", "CBA 大分推荐")))      // the server's selected schemes
        assertTrue(texts.containsAll(listOf("金河体育", "白石联合")))                 // a recommended match in the grid
        // the group-buy card: its buy control shows its word, and no label of the hit rate it hides
        val card = Pages.all(view).first { it.id == R.id.vSchemeItemView && Pages.texts(it).any { t -> "今晚双选" in t } }
        assertTrue("去购买" in Pages.texts(card) && "命中率" !in Pages.texts(card))
        // the filter row's basketball tab opens the league panel; "all basketball" reloads the schemes
        Pages.tap(view.findViewById<View>(R.id.item_filter_view).findViewById<View>(R.id.ll_basketball))
        val leagues = view.findViewById<View>(R.id.homepager_filter_view).findViewById<RecyclerView>(R.id.lv_league_grid)
        assertTrue(TestServer.settle { leagues.childCount > 0 })
        Pages.tap(leagues.getChildAt(0))
        assertTrue(TestServer.settle {
            Pages.texts(view).let { "胜负彩14场精选" !in it && it.containsAll(listOf("CBA 大分推荐", "NBA：海风让分胜")) }
        })
    }

    @Test
    fun aBoughtRowHasNoBuyButton() {
        TestServer.signIn()
        AppCommonUtil.saveUser(ApiClient.getService().userInfo.execute().body()!!.data)
        ApiClient.getService().buyThread(mapOf("threadId" to "40001")).execute()
        val list = openHome().second.findViewById<RecyclerView>(R.id.id_listview)
        val title = { Pages.all(list).firstOrNull { it is TextView && it.text.toString() == "英超焦点：北港联主场稳了" } }
        repeat(20) { if (title() == null) list.scrollBy(0, 300).also { TestServer.settle(100) } }   // the bought scheme's row
        var row = title()!!
        while (row.findViewById<View>(R.id.buy_layout) == null) row = row.parent as View
        assertFalse(row.findViewById<View>(R.id.buy_layout).isShown)
    }

    @Test
    fun pullingUpLoadsTheNextPageAndTheFooterFinishes() {
        val (main, view) = openHome()
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.id_refresh_layout)
        val list = view.findViewById<RecyclerView>(R.id.id_listview)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        TestServer.settle(500)
        // a finger drawn up over the list at its last row: the footer shows and the next page loads
        Pages.drag(main, list, -40f)
        // the second page's rows show, and the footer finishes (the layout no longer loading)
        assertTrue(TestServer.settle { refresh.state == RefreshState.None && "周末英超：东湾城主场拿分" in Pages.texts(view) })
    }
}
