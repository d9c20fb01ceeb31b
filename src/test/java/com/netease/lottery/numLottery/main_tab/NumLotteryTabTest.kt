package com.netease.lottery.numLottery.main_tab

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.netease.Lottomat.R
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.main.MainActivity
import com.netease.lottery.main.after.AfterMainFragment
import com.netease.lottery.numLottery.details.NumLotteryDetailsFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 29: the number-lottery tab of the full-mode shell shows the latest draws and the number-lottery schemes; a draw card opens its game's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class NumLotteryTabTest {
    /** The full-mode shell on its fourth tab, 数字彩. */
    private fun openNumLotteryTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(TestServer.settle { main.supportFragmentManager.fragments.any { it is AfterMainFragment && it.isVisible } })
        main.supportFragmentManager.fragments.single { it is AfterMainFragment }
            .requireView().findViewById<ViewPager2>(R.id.vViewpager).setCurrentItem(3, false)   // the fourth tab
        return main
    }

    @Test
    fun tabShowsTheLatestDrawsAndSchemes() {
        val main = openNumLotteryTab()
        assertTrue(Pages.shows(main, "大乐透"))
        assertTrue(Pages.shows(main, "双色球 2024002 期红球精选"))   // the server's number-lottery scheme row
        Pages.tap(main.findViewById<View>(R.id.vNumLotteryDetail_0))
        val detail = Pages.next(main) as androidx.fragment.app.FragmentActivity
        assertTrue(detail.supportFragmentManager.fragments.any { it is NumLotteryDetailsFragment })
        assertTrue(Pages.shows(detail, "每周二、四、日开奖"))   // the first card's game (the double-colour ball)
    }

    @Test
    fun failedListRefreshShowsAnErrorRowWhoseRetryLoadsTheList() {
        // a list refresh (the filter's 全部) that fails shows the error row; its retry asks again and the schemes come back
        val main = openNumLotteryTab()
        assertTrue(Pages.shows(main, "双色球 2024002 期红球精选"))
        val tab = Pages.all(main.supportFragmentManager.fragments).single { it is NumLotteryFragment }.requireView()
        TestServer.failOnce("numGamePage/list")
        Pages.tap(tab, "全部")
        assertTrue(Pages.shows(main, "点击重新加载"))
        assertFalse("双色球 2024002 期红球精选" in Pages.texts(tab))
        Pages.tap(tab, "点击重新加载")
        assertTrue(Pages.shows(main, "双色球 2024002 期红球精选"))
    }
}
