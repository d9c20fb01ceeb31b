package com.netease.lottery.homepageafter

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

/** Job 4: the full-mode home tab, as the main shell opens it, shows the server's rows (header, services, selected schemes under their filter bar). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class AfterHomePagerTest {
    @Test
    fun homeTabShowsTheServersRows() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var home: AfterHomePagerFragment? = null
        assertTrue(TestServer.settle(8000) {
            home = Pages.all(main.supportFragmentManager.fragments).filterIsInstance<AfterHomePagerFragment>().firstOrNull()
            (home?.view?.findViewById<RecyclerView>(R.id.id_listview)?.adapter?.itemCount ?: 0) > 3
        })
        // the filter bar over the selected schemes
        assertTrue(Pages.texts(home!!.requireView()).containsAll(listOf("足球", "全部", "篮球")))
    }
}
