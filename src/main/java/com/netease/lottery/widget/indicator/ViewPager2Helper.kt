/*
 * Connects a MagicIndicator tab strip to a ViewPager2 or ViewPager by forwarding the pager's
 * page-change events to it, and builds three styled CommonNavigator setups around a
 * BaseFragmentStateAdapter. Each bindX method installs the fragment adapter on the pager, wraps
 * that same adapter in a navigator adapter for tab count and titles, attaches the navigator to the
 * indicator, and then calls bind so scrolling drives the indicator. Taps on titles go the other
 * way and jump the pager to the tapped page. increaseTouchSlop uses reflection on the pager's
 * inner RecyclerView so a drag must travel further before it counts as a swipe.
 */
package com.netease.lottery.widget.indicator

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.CommonNavigatorAdapter
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.base.IPagerTitleView
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.util.DpUtil
import com.netease.lottery.widget.indicator.buildins.commonnavigator.CommonNavigator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import com.netease.lottery.widget.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import com.netease.lottery.widget.indicator.buildins.UIUtil

/**
 * for ViewPager2
 */
object ViewPager2Helper {

    /**
     * 指示器和ViewPager2交互
     */
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        // Each call registers a new callback and nothing here removes it, so binding the same pair
        // twice delivers every event to the indicator twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                magicIndicator.onPageScrollStateChanged(state)
            }

            // Standard pager semantics apply: position is the left page and positionOffset is the
            // fraction toward the next one, so halfway from page 1 to page 2 gives position 1 and
            // offset 0.5.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                magicIndicator.onPageSelected(position)
            }
        })
    }

    /**
     * The same forwarding for a ViewPager.
     */
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager) {
        // ViewPager's listener is an interface with all three methods required, so unlike the
        // ViewPager2 callback there are no super calls.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }
        })
    }

    fun bindWhiteLine(
        magicIndicator: MagicIndicator,
        viewPager: ViewPager2,
        adapter: BaseFragmentStateAdapter
    ) {
        // The navigator adapter wraps this same instance, so tab count and titles come from its
        // itemCount and getPageTitle.
        viewPager.adapter = adapter
        val commonNavigator = CommonNavigator(viewPager.context)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = WhiteLineAdapter(adapter, viewPager)
        magicIndicator.navigator = commonNavigator
        // Called last, after the navigator is set, so forwarded scroll and selection events reach
        // the navigator just installed.
        bind(magicIndicator, viewPager)
    }

    /**
     * Same sequence as bindWhiteLine, differing only in the navigator adapter and so in the
     * indicator and title styling.
     */
    fun bindMainLine(
        magicIndicator: MagicIndicator,
        viewPager: ViewPager2,
        adapter: BaseFragmentStateAdapter
    ) {
        viewPager.adapter = adapter
        val commonNavigator = CommonNavigator(viewPager.context)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = MainLineAdapter(adapter, viewPager)
        magicIndicator.navigator = commonNavigator
        bind(magicIndicator, viewPager)
    }

    /**
     * Same sequence again, with WrapAdapter's filled block indicator.
     */
    fun bindWrap(
        magicIndicator: MagicIndicator,
        viewPager: ViewPager2,
        adapter: BaseFragmentStateAdapter
    ) {
        viewPager.adapter = adapter
        val commonNavigator = CommonNavigator(viewPager.context)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = WrapAdapter(adapter, viewPager)
        magicIndicator.navigator = commonNavigator
        bind(magicIndicator, viewPager)
    }

    /**
     * 将内部RecyclerView的mTouchSlop放大为原来的4倍
     */
    fun increaseTouchSlop(viewPager: ViewPager2) {
        try {
            // Reads the private fields mRecyclerView and mTouchSlop by name. If either is missing
            // or inaccessible, the exception is swallowed and the slop stays as it was.
            val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerView.isAccessible = true
            val recyclerViewChild = recyclerView[viewPager]
            val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlop.isAccessible = true
            // The safe cast yields null for a non-Int value, in which case nothing is written.
            // Otherwise, for example, a slop of 8 px becomes 32 px, and a second call would make
            // it 128 px.
            val value = touchSlop[recyclerViewChild] as? Int
            if (value != null) {
                touchSlop[recyclerViewChild] = value * 4
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Highlights the current tab with a tall, square-cornered, translucent white line. Titles are
     * black in both states, so selection shows only through the line.
     */
    class WhiteLineAdapter(
        private val adapter: BaseFragmentStateAdapter,
        private val viewPager2: ViewPager2
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return adapter.itemCount
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // The indicator is 26 dp high, converted to pixels for this context.
            indicator.lineHeight = UIUtil.dip2px(context, 26.0).toFloat()
            indicator.roundRadius = 0F
            indicator.setColors(Color.parseColor("#80FFFFFF"))
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ColorTransitionPagerTitleView(context)
            simplePagerTitleView.selectedColor = ContextCompat.getColor(viewPager2.context, R.color.black)
            simplePagerTitleView.normalColor = ContextCompat.getColor(viewPager2.context, R.color.black)
            simplePagerTitleView.text = adapter.getPageTitle(index)
            // Jumps without smooth scrolling. The resulting page change comes back through bind's
            // callback to move the indicator.
            simplePagerTitleView.setOnClickListener { viewPager2.setCurrentItem(index, false) }
            return simplePagerTitleView
        }
    }

    /**
     * Uses a line indicator and title colors in the app's main color.
     */
    class MainLineAdapter(
        private val adapter: BaseFragmentStateAdapter,
        private val viewPager2: ViewPager2
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return adapter.itemCount
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.mode = 2
            // The line width is fixed at 27 dp in pixels, and is set alongside the mode value
            // above.
            indicator.lineWidth = UIUtil.dip2px(context, 27.0).toFloat()
            indicator.setColors(ContextCompat.getColor(viewPager2.context, R.color.main_color))
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ColorTransitionPagerTitleView(context)
            simplePagerTitleView.selectedColor = ContextCompat.getColor(viewPager2.context, R.color.main_color)
            // Unlike the other two adapters, the normal and selected colors differ, so titles
            // change color between the selected and unselected states.
            simplePagerTitleView.normalColor = ContextCompat.getColor(viewPager2.context, R.color.color_text_8)
            simplePagerTitleView.text = adapter.getPageTitle(index)
            simplePagerTitleView.setOnClickListener { viewPager2.setCurrentItem(index, false) }
            return simplePagerTitleView
        }
    }

    /**
     * Draws a filled, rounded block behind the current title instead of a line.
     */
    class WrapAdapter(
        private val adapter: BaseFragmentStateAdapter,
        private val viewPager2: ViewPager2
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return adapter.itemCount
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = WrapPagerIndicator(context)
            // The block has 3 dp corners and extends 6 dp beyond the title on each side.
            indicator.setRoundRadius(DpUtil.dp2pxFloat(3f))
            indicator.setVerticalPadding(DpUtil.dp2px(6))
            indicator.setHorizontalPadding(DpUtil.dp2px(6))
            indicator.setFillColor(ContextCompat.getColor(viewPager2.context, R.color.main_color))
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ColorTransitionPagerTitleView(context)
            // Titles keep one color in both states and use 12 dp text with 2 dp bottom padding, so
            // only the block marks selection.
            simplePagerTitleView.selectedColor = ContextCompat.getColor(viewPager2.context, R.color._333333)
            simplePagerTitleView.normalColor = ContextCompat.getColor(viewPager2.context, R.color._333333)
            simplePagerTitleView.text = adapter.getPageTitle(index)
            simplePagerTitleView.setPadding(0, 0, 0, DpUtil.dp2px(2))
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            simplePagerTitleView.setOnClickListener { viewPager2.setCurrentItem(index, false) }
            return simplePagerTitleView
        }
    }
}
