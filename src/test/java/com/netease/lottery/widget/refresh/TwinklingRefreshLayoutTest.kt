/*
 * Wraps one clickable view in a TwinklingRefreshLayout inside an activity, lays it out at 480x800
 * and records each onRefresh and onLoadMore call in refreshes. drag sends a touch sequence at x
 * 240 through dispatchTouchEvent. A 400 px pull down starts a refresh and a 450 px pull up starts
 * a load-more, and each flag stays set until its finish call. A 70 px pull, or any pull while
 * refresh is disabled, starts nothing.
 */
package com.netease.lottery.widget.refresh

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pulling the content down refreshes, pulling it up loads more; the finish calls end each. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TwinklingRefreshLayoutTest {

    /**
     * JUnit makes a new test instance for each test, so the list starts empty in every test.
     */
    private val refreshes = mutableListOf<String>()

    private fun layout(): TwinklingRefreshLayout {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = TwinklingRefreshLayout(activity)
        // The child is clickable so that it takes the ACTION_DOWN, and the rest of the gesture
        // keeps being sent down to this layout.
        layout.addView(View(activity).apply { isClickable = true })
        activity.setContentView(layout)
        // Measured and laid out by hand at an exact 480x800, so the content has a size and the
        // touches at x 240 fall on it.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 480, 800)
        layout.setOnRefreshListener(object : TwinklingRefreshLayout.RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) { refreshes += "refresh" }
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) { refreshes += "loadMore" }
        })
        return layout
    }

    /**
     * The first y is ACTION_DOWN, the last is ACTION_UP and any in between are ACTION_MOVE, 16 ms
     * apart, all sharing down time t. For 100, 150, 500, 500 the finger goes down at 100, moves to
     * 150 and then 500, and lifts at 500. Repeating the last value means the final move already
     * reaches the lift point. A single y sends only a DOWN.
     */
    private fun drag(layout: TwinklingRefreshLayout, vararg ys: Float) {
        val t = SystemClock.uptimeMillis()
        ys.forEachIndexed { i, y ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                ys.lastIndex -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            val ev = MotionEvent.obtain(t, t + i * 16L, action, 240f, y, 0)
            layout.dispatchTouchEvent(ev)
            // Each event is recycled once it has been dispatched, because obtain takes it from a
            // shared pool.
            ev.recycle()
        }
    }

    @Test
    fun pullDownRefreshesUntilFinished() {
        val layout = layout()
        drag(layout, 100f, 150f, 500f, 500f)
        assertEquals(listOf("refresh"), refreshes)
        assertTrue(layout.isRefreshing)
        // no second refresh while one runs
        drag(layout, 100f, 150f, 500f, 500f)
        assertEquals(listOf("refresh"), refreshes)
        layout.finishRefreshing()
        assertFalse(layout.isRefreshing)
    }

    @Test
    fun pullUpLoadsMoreUntilFinished() {
        val layout = layout()
        drag(layout, 600f, 550f, 150f, 150f)
        assertEquals(listOf("loadMore"), refreshes)
        assertTrue(layout.isLoadingMore)
        layout.finishLoadmore()
        assertFalse(layout.isLoadingMore)
    }

    @Test
    fun shortPullOrDisabledRefreshDoesNothing() {
        val layout = layout()
        // Pulls only 70 px, which is too short. The next pull is long enough but comes after
        // refresh is disabled.
        drag(layout, 100f, 150f, 170f, 170f)
        layout.setEnableRefresh(false)
        drag(layout, 100f, 150f, 500f, 500f)
        assertEquals(emptyList<String>(), refreshes)
        assertFalse(layout.isRefreshing)
    }
}
