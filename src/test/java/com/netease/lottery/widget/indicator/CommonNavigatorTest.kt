/*
 * Builds a three-page ViewPager and a CommonNavigator of three SimplePagerTitleViews, red when
 * selected and grey otherwise, and puts the navigator in a MagicIndicator. The pager is never
 * bound to the indicator directly: an OnPageChangeListener forwards only onPageSelected. The test
 * moves the pager with setCurrentItem and reads each title's currentTextColor.
 */
package com.netease.lottery.widget.indicator

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.lottery.widget.indicator.buildins.commonnavigator.CommonNavigator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.CommonNavigatorAdapter
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerTitleView
import com.netease.lottery.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tab navigator follows the pager: the selected page's title takes the selected colour. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommonNavigatorTest {
    /**
     * The application context builds every view, since no activity is needed.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun titlesFollowThePagerSelection() {
        val pager = ViewPager(context)
        // A minimal adapter: instantiateItem adds a bare View and returns that same view as the
        // page's key, isViewFromObject matches by identity, and destroyItem removes it.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        val navigator = CommonNavigator(context)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = 3
            override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context)
            // Each title gets its two colours and a text; the navigator calls this for indexes 0
            // to 2.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                SimplePagerTitleView(context).apply {
                    selectedColor = Color.RED
                    normalColor = Color.GRAY
                    text = "tab$index"
                }
        }
        val indicator = MagicIndicator(context)
        indicator.navigator = navigator
        // Only the selection is forwarded, with no scroll offsets, so the colour changes come from
        // onPageSelected alone.
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = indicator.onPageSelected(position)
        })

        fun color(i: Int) = (navigator.getPagerTitleView(i) as SimplePagerTitleView).currentTextColor
        // Before any move, title 0 is already red, because the navigator starts at index 0.
        assertEquals(Color.RED, color(0))
        // smoothScroll false makes the selection, and the listener call, happen at once, so the
        // colours can be read on the next line.
        pager.setCurrentItem(2, false)
        assertEquals(Color.GRAY, color(0))
        assertEquals(Color.RED, color(2))
        // Moving from 2 to 1 checks both sides: the new title turns red and the old one turns
        // grey.
        pager.setCurrentItem(1, false)
        assertEquals(Color.RED, color(1))
        assertEquals(Color.GRAY, color(2))
    }
}
