package com.netease.lottery.numLottery.details

import com.netease.Lottomat.R
import com.netease.lottery.Pages
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 30: a game's detail shows its draw; its history entry lists each of the earlier draws. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class NumLotteryDetailsTest {
    @Test
    fun detailThenDrawHistory() {
        val page = Pages.open { NumLotteryDetailsFragment.launch(it, 101) }
        assertTrue(Pages.shows(page, "每周二、四、日开奖"))
        assertTrue(Pages.texts(page.window.decorView).none { "null" in it })
        Pages.tap(page.findViewById<android.view.View>(R.id.vHistoryHotView))
        val history = Pages.next(page)
        assertTrue(Pages.shows(history, "2024001"))
        assertTrue(Pages.shows(history, "2023150"))   // both of the server's draws, one row each
    }
}
