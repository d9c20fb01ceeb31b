/*
 * Implements a SmartRefreshLayout pull-down header that inflates its own layout and changes one
 * tip's text and hand icon as the state moves between pulling and ready-to-release. It uses the
 * Translate spinner style and keeps the finished state for 500 ms. The colour, drag, movement,
 * release and animator callbacks are no-ops.
 */
package com.netease.lottery.competition.details.fragments.top_surprise

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.lottery.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * Description: 顶级爆冷刷新控制头
 */
class TopSurpriseHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), RefreshHeader {
    init {
        // attachToRoot is true, so the inflated children belong to this LinearLayout and
        // findViewById in onStateChanged can reach vHeaderTips.
        LayoutInflater.from(context).inflate(R.layout.layout_top_surprise_header, this, true)
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate moves the header along with the content as it is pulled.
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        // The layout is attached to this view, so the header itself is the view the refresh layout
        // places.
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Any other state leaves the last text and icon in place.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                findViewById<TextView>(R.id.vHeaderTips).text = "下拉查看冷门预警"
                // Arguments are the left, top, right and bottom drawable resource ids; 0 leaves
                // that side empty.
                findViewById<TextView>(R.id.vHeaderTips).setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.hand_down,
                    0,
                    0,
                    0
                )
            }
            RefreshState.ReleaseToRefresh -> {
                findViewById<TextView>(R.id.vHeaderTips).text = "释放查看冷门预警"
                findViewById<TextView>(R.id.vHeaderTips).setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.hand_up,
                    0,
                    0,
                    0
                )
            }
            else -> {}
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Milliseconds the layout waits after a refresh finishes before closing the header,
        // whether or not it succeeded.
        return 500
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }
}
