package com.netease.lottery.widget.indicator

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.widget.DotIndicatorLayout

/**
 * Page dots for a ViewPager2: one dot a page, the current one selected; a tapped dot opens its
 * page.
 */
class CommonIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DotIndicatorLayout(context, attrs) {

    private var pager: ViewPager2? = null

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setSelectedIndex(position)
        }
    }

    /**
     * Builds one dot per page of the pager's adapter; binding again replaces the old pager.
     */
    fun bindViewPager(viewPager: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(callback)
        pager = viewPager
        setDotNumber(viewPager.adapter?.itemCount ?: 0)
        setSelectedIndex(viewPager.currentItem)
        setOnItemViewClickListener { position -> viewPager.currentItem = position }
        viewPager.registerOnPageChangeCallback(callback)
    }
}
