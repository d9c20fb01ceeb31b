package com.netease.lottery.numLottery.main_tab

import androidx.viewpager2.widget.ViewPager2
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

/** Job 29: the number-lottery tab of the full-mode shell shows the latest draws. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class NumLotteryTabTest {
    @Test
    fun tabShowsTheLatestDraws() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.settle(1500)
        main.findViewById<ViewPager2>(R.id.vViewpager).setCurrentItem(3, false)
        val shown = Pages.shows(main, "大乐透")
        println("NUMTAB " + Pages.texts(main.window.decorView))
        assertTrue(shown)
    }
}
