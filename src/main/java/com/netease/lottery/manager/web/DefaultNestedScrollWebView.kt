/*
 * Hosts a web view in a container that takes every touch and runs a vertical nested-scroll
 * exchange with an ancestor before the web view sees a move. On down, onTouchEvent starts a nested
 * scroll. On each move it offers the drag to the parent through dispatchNestedPreScroll, then
 * reports what is left through dispatchNestedScroll. Both of these overrides reach the parent only
 * while the web view cannot scroll further toward its top. The arrays and touch fields carry state
 * across one gesture, and startNestedScroll clears the arrays.
 */
package com.netease.lottery.manager.web

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.netease.sdk.view.NTESWebView
import com.netease.sdk.view.WebViewContainer
import kotlin.math.max

/**
 * 处理 WebView 的嵌套滑动
 */
class DefaultNestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebViewContainer(context, attrs, defStyle), NestedScrollingChild {

    val TAG: String = this.javaClass.simpleName

    /**
     * 辅助类，用于进行 View 方面的嵌套滑动处理
     */
    private val childHelper: NestedScrollingChildHelper by lazy {
        // Built on the inner web view, so the helper's parent lookup and enabled flag belong to
        // that view rather than to this container.
        NestedScrollingChildHelper(getNtesWebView())
    }

    private val webViewHolder: NTESWebView by lazy {
        // Requires getWebView() to return an NTESWebView; otherwise the first access throws
        // ClassCastException.
        getWebView() as NTESWebView
    }

    fun getNtesWebView(): NTESWebView {
        return webViewHolder
    }

    //用于嵌套滑动时，对事件进行位置的 offset 偏移
    private val scrollOffset = IntArray(2)
    /**
     * Index 1 holds the vertical distance the parent consumed in the last pre-scroll; onTouchEvent
     * reads only that index.
     */
    private val scrollConsumed = IntArray(2)
    /**
     * Previous touch Y in view coordinates, corrected by the parent's window shift so the next dy
     * measures finger travel rather than view movement.
     */
    private var lastTouchY = 0
    /**
     * Sum of window shifts reported by the parent in the current gesture; reset on ACTION_DOWN and
     * added to each incoming event.
     */
    private var nestedOffsetY = 0

    init {
        // Goes through the setNestedScrollingEnabled override, so the lazy helper and web view are
        // resolved during construction; both are declared above this block, as Kotlin initializes
        // in declaration order.
        isNestedScrollingEnabled = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Copy that takes the parent's shifts during a move and is the event the web view receives
        // for that move.
        val ev = MotionEvent.obtain(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                nestedOffsetY = 0
            }
            else -> {
            }
        }

        // Read before the offset is applied, so currentY stays in raw view coordinates.
        val currentY = event.y.toInt()
        // Down, pointer-down, up and cancel hand this shifted original to the web view.
        event.offsetLocation(0f, nestedOffsetY.toFloat())

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = currentY
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                getNtesWebView().onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: last 500 and current 480 give dy 20.
                var dy = lastTouchY - currentY
                //向下滑动时，父 View 优先处理滑动
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    // Only what the parent left is kept: dy 20 with 15 consumed leaves 5.
                    dy -= scrollConsumed[1]
                    ev.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                val oldY = scrollY
                // Removes the parent's window shift so the next move is measured against the moved
                // view.
                lastTouchY = currentY - scrollOffset[1]
                //父 View 滑动后，子 View 根据返回 的 consume 值决定滑动距离
                val newScrollY = max(0, oldY + dy)
                val dyConsumed = newScrollY - oldY
                val dyUnconsumed = dy - dyConsumed

                if (dispatchNestedScroll(
                        0,
                        dyConsumed,
                        0,
                        dyUnconsumed,
                        scrollOffset
                    )
                ) {
                    //滑动后根据剩余的滑动距离，再次决定是否允许父 View 进行滑动
                    lastTouchY -= scrollOffset[1]
                    ev.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                //父 View 未消费滑动时，交给 WebView 处理
                if (scrollConsumed[1] == 0 && scrollOffset[1] == 0) {
                    val handled = getNtesWebView().onTouchEvent(ev)
                    ev.recycle()
                    handled
                } else {
                    false
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger stops the nested scroll; only ACTION_DOWN starts it again.
                stopNestedScroll()
                getNtesWebView().onTouchEvent(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stopNestedScroll()
                getNtesWebView().onTouchEvent(event)
            }
            else -> {
                false
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Claims every touch, so events reach the web view only through onTouchEvent above.
        return true
    }

    /**
     * 设置嵌套滑动是否可用
     *
     * @param enabled boolean
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    /**
     * 嵌套滑动是否可用
     *
     * @return boolean
     */
    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    /**
     * 开始嵌套滑动
     *
     * @param axes int
     * @return boolean
     */
    override fun startNestedScroll(axes: Int): Boolean {
        // Clears both arrays so values from the previous gesture cannot affect the first move's
        // checks.
        scrollOffset[0] = 0
        scrollOffset[1] = 0
        scrollConsumed[0] = 0
        scrollConsumed[1] = 0
        return childHelper.startNestedScroll(axes)
    }

    /**
     * 停止嵌套滑动
     */
    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }

    /**
     * 是否存在嵌套滑动父 View
     *
     * @return boolean
     */
    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent()
    }

    /**
     * 分发嵌套滑动事件
     *
     * @param dxConsumed     x轴上消费的距离
     * @param dyConsumed     y轴上消费的距离
     * @param dxUnconsumed   x轴上未消费的距离
     * @param dyUnconsumed   y轴上未消费的距离
     * @param offsetInWindow 位置偏移量
     * @return boolean
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        Log.e(TAG, "1111dyUnconsumed = $dyUnconsumed  offsetInWindow[1] = ${offsetInWindow?.get(1)}")
        var flag =false
        // Passes the remainder up only for a downward drag while the web view is at its top: -30
        // at the top goes to the parent; -30 mid-page or any positive remainder stays here.
        if(dyUnconsumed<0 && !getNtesWebView().canScrollVertically(dyUnconsumed)){
            flag = childHelper.dispatchNestedScroll(
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                offsetInWindow
            )
            Log.e(TAG, "2222dyUnconsumed = $dyUnconsumed  offsetInWindow[1] = ${offsetInWindow?.get(1)} flag = $flag")
        }else{
            // Zeroing the shift keeps a value left by the pre-scroll phase from blocking the check
            // in onTouchEvent that hands the move to the web view.
            offsetInWindow?.set(1,0)
        }
        return flag
    }

    /**
     * 分发嵌套预滑动

     * @param dx             x轴上的滑动距离
     * @param dy             y轴上的滑动距离
     * @param consumed       滑动被消费的距离
     * @param offsetInWindow 位置的偏移量
     * @return boolean
     */
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean {
        // The parent scrolls first only when dy is positive and the web view cannot scroll toward
        // its top. Otherwise the offset and consumed value are zeroed and false is returned.
        return if(dy>0 && !getNtesWebView().canScrollVertically(-dy)){
            childHelper.dispatchNestedPreScroll(
                dx,
                dy,
                consumed,
                offsetInWindow
            )
        }else{
            offsetInWindow?.set(1,0)
            consumed?.set(1,0)
            false
        }
    }

    /**
     * 分发嵌套惯性滑动
     *
     * @param velocityX x轴速度
     * @param velocityY y轴速度
     * @param consumed  是否被消费
     * @return boolean
     */
    override fun dispatchNestedFling(
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // Flings go straight to the helper, without the top-edge check used for scrolling.
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * 分发嵌套预惯性滑动
     *
     * @param velocityX x轴速度
     * @param velocityY y轴速度
     * @return boolean
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }
}
