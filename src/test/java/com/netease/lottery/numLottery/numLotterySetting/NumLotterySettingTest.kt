package com.netease.lottery.numLottery.numLotterySetting

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.Lottomat.R
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 31: a signed-in user turns on the 3D draw reminder; the server keeps it for the next visit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class NumLotterySettingTest {
    private fun switcherOf(page: android.app.Activity, game: String) =
        page.findViewById<RecyclerView>(R.id.vRecyclerView).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { Pages.texts(it).contains(game) }.findViewById<android.widget.TextView>(R.id.vSwitcher)
        }

    @Test
    fun turningOnAReminderIsKept() {
        TestServer.signIn()
        val page = Pages.open { NumLotterySettingFragment.launch(it) }
        assertTrue(Pages.shows(page, "3D"))
        assertEquals("提醒", switcherOf(page, "3D").text.toString())
        Pages.tap(switcherOf(page, "3D"))
        TestServer.settle(1000)
        val again = Pages.open { NumLotterySettingFragment.launch(it) }
        assertTrue(Pages.shows(again, "3D"))
        assertEquals("已提醒", switcherOf(again, "3D").text.toString())
        // the drag handle shows, and a finger put on it starts its row's drag (the adapter lights up the row)
        val row = switcherOf(again, "3D").parent as View
        row.findViewById<View>(R.id.vSort).let { assertTrue(it.width > 0); it.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)) }
        assertTrue(row.background != null)
    }
}
