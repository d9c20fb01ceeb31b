package com.netease.lottery.widget.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * Page dots for a ViewPager2: one dot a page, the current one highlighted; a tapped dot opens its
 * page.
 */
class CommonIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var pager: ViewPager2? = null
    private val dotSize = (6 * resources.displayMetrics.density).toInt()

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            select(position)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Builds one dot per page of the pager's adapter; binding again replaces the old pager.
     */
    fun bindViewPager(viewPager: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(callback)
        pager = viewPager
        removeAllViews()
        for (i in 0 until (viewPager.adapter?.itemCount ?: 0)) {
            val dot = View(context)
            val params = LayoutParams(dotSize, dotSize)
            params.marginEnd = dotSize
            dot.setOnClickListener { viewPager.currentItem = i }
            addView(dot, params)
        }
        select(viewPager.currentItem)
        viewPager.registerOnPageChangeCallback(callback)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) Color.WHITE else 0x66FFFFFF)
            }
        }
    }
}
