/*
 * Scrolling-view behavior for content under an AppBarLayout that turns down every child request to
 * be scrolled into view. As a result, focus or layout changes inside the child do not move the app
 * bar or the content.
 */
package com.netease.lottery.competition.details

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class CustomExpandBehavior(context: Context?, attrs: AttributeSet?) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {
    //不响应子View滚动到可见区域的请求
    override fun onRequestChildRectangleOnScreen(
        parent: CoordinatorLayout, child: View,
        rectangle: Rect, immediate: Boolean
    ): Boolean {
        // False tells CoordinatorLayout the request was not handled.
        return false
    }
}
