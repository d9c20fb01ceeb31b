package com.netease.lottery.widget.indicator

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.base.BaseFragmentStateAdapter

/**
 * Binds a MagicIndicator to a pager so that it follows the page changes; the ViewPager2 forms
 * build their tabs through ViewPager2Helper.
 */
object IndicatorHelper {

    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }

    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        ViewPager2Helper.bind(magicIndicator, viewPager)
    }

    /** Main tabs: titles in the main colour over a fixed-width line. */
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2, adapter: BaseFragmentStateAdapter) {
        ViewPager2Helper.bindMainLine(magicIndicator, viewPager, adapter)
    }

    fun bindIndicator(magicIndicator: MagicIndicator, viewPager: ViewPager2, adapter: BaseFragmentStateAdapter) {
        ViewPager2Helper.bindMainLine(magicIndicator, viewPager, adapter)
    }

    /** Sub tabs: the selected title sits on a filled block. */
    fun bindSubIndicator(magicIndicator: MagicIndicator, viewPager: ViewPager2, adapter: BaseFragmentStateAdapter) {
        ViewPager2Helper.bindWrap(magicIndicator, viewPager, adapter)
    }

    fun configure(viewPager: ViewPager2) {
        ViewPager2Helper.increaseTouchSlop(viewPager)
    }

    fun setupViewPager(viewPager: ViewPager2) {
        ViewPager2Helper.increaseTouchSlop(viewPager)
    }
}
