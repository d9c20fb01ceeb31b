package com.netease.lottery.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2. Provided as a solution to the problem
 * where pages of ViewPager2 have nested scrollable elements that scroll in the same direction as
 * ViewPager2. The scrollable element needs to be the immediate and only child of this host layout.
 */
class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Property initializers run before the secondary constructor bodies, so this 0 never
     * overwrites the value set above.
     */
    private var touchSlop = 0
    private var startX = 0f
    private var startY = 0f

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        // Walks every ancestor, not just the direct parent. Without a ViewPager2 above,
        // interception is left untouched.
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    private fun getChild(): View? {
        // Only the first child is asked whether it can scroll.
        return if (childCount > 0) {
            getChildAt(0)
        } else null
    }

    private fun canScrollInDirection(@RecyclerView.Orientation orientation: Int, delta: Float): Boolean {
        // delta < 0 means trying to scroll forward/right
        // delta > 0 means trying to scroll back/left
        val direction = -sign(delta).toInt()
        var canScroll = false
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                canScroll = getChild()?.canScrollHorizontally(direction) ?: false
            }
            RecyclerView.VERTICAL -> {
                canScroll = getChild()?.canScrollVertically(direction) ?: false
            }
            else -> {
                // Only the two RecyclerView orientations are accepted.
                throw IllegalArgumentException()
            }
        }
        return canScroll
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        resolveParentIntercept(e)
        // The host never consumes events itself; it only toggles whether ancestors may intercept.
        return super.onInterceptTouchEvent(e)
    }

    private fun resolveParentIntercept(ev: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation
        // Early return if child can't scroll in same direction as parent
        if (!canScrollInDirection(orientation, -1f) &&
                !canScrollInDirection(orientation, 1f)) {
            return
        }
        if (ev.action == MotionEvent.ACTION_DOWN) {
            startX = ev.x
            startY = ev.y
            // Blocks ancestors on DOWN so the pager cannot take the gesture before its direction
            // is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - startX
            val dy = ev.y - startY
            val isVpHorizontal = orientation == RecyclerView.HORIZONTAL
            // Find the scroll direction
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // True when the dominant movement runs across the pager's axis.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canScrollInDirection(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can scroll, disallow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }


}
