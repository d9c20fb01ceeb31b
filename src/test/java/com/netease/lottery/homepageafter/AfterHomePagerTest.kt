package com.netease.lottery.homepageafter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.Lottomat.R
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 4: the full-mode home tab, as the main shell opens it, shows the server's rows (recommended matches,
 * service entries, selected schemes under their filter bar); picking "all basketball" in the filter reloads the schemes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class AfterHomePagerTest {
    @Test
    fun homeTabShowsTheServersRowsAndFilters() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var home: AfterHomePagerFragment? = null
        assertTrue(TestServer.settle(8000) {
            home = Pages.all(main.supportFragmentManager.fragments).filterIsInstance<AfterHomePagerFragment>().firstOrNull()
            (home?.view?.findViewById<RecyclerView>(R.id.id_listview)?.adapter?.itemCount ?: 0) > 3
        })
        val view = home!!.requireView()
        TestServer.settle(500)
        val texts = Pages.texts(view)
        assertTrue(texts.containsAll(listOf("免费专区", "足球", "全部", "篮球")))   // service entries, filter bar
        assertTrue(texts.containsAll(listOf("胜负彩14场精选", "CBA 大分推荐")))      // the server's selected schemes
        assertTrue(texts.containsAll(listOf("金河体育", "白石联合")))                 // a recommended match in the grid
        // the filter row's basketball tab opens the league panel; "all basketball" reloads the schemes
        Pages.tap(view.findViewById<View>(R.id.item_filter_view).findViewById<View>(R.id.ll_basketball))
        val leagues = view.findViewById<View>(R.id.homepager_filter_view).findViewById<RecyclerView>(R.id.lv_league_grid)
        assertTrue(TestServer.settle { leagues.childCount > 0 })
        Pages.tap(leagues.getChildAt(0))
        assertTrue(TestServer.settle {
            Pages.texts(view).let { "胜负彩14场精选" !in it && it.containsAll(listOf("CBA 大分推荐", "NBA：海风让分胜")) }
        })
    }
}
