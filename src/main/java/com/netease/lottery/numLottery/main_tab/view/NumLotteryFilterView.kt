/*
 * Draws a two-tab filter header: tab 0, and a play tab that clicks report as 1. A click only
 * reports its index to the listener; highlighting changes only through setSelectedTab or
 * resetTabs. setSelectedTab recolours both tabs, labels the play tab with the ErrorCodes.GameNames
 * name for any nonzero position, and swaps the arrow icon. arrowExpanded records the arrow's
 * current rotation, so updateArrow animates only when that state changes, and resetTabs and
 * setSelectedTab turn the arrow in opposite directions.
 */
package com.netease.lottery.numLottery.main_tab.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes

class NumLotteryFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var selectedTab = 0
    private var listener: OnTabSelectListener? = null
    /**
     * Starts true, so the setSelectedTab(0) call in init draws the tabs without animating; the
     * first rotation happens on resetTabs.
     */
    private var arrowExpanded = true

    companion object

    interface OnTabSelectListener {
        fun onTabSelected(position: Int)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_num_lottery_filter_view, this, true)
        findViewById<LinearLayout>(R.id.vAll).setOnClickListener { setTabClick(0) }
        findViewById<LinearLayout>(R.id.vPlay).setOnClickListener { setTabClick(1) }
        // The listener is still null here, so this initial selection triggers no callback.
        setSelectedTab(0)
    }

    fun getListener(): OnTabSelectListener? = listener

    fun setListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    fun setSelectedTab(position: Int) {
        this.selectedTab = position

        // 根据选中Tab更新所有Tab状态
        findViewById<TextView>(R.id.vAllText).setTextColor(ContextCompat.getColor(context, if (selectedTab == 0) R.color.home_filter_text else R.color._666666))
        findViewById<TextView>(R.id.vPlayText).setTextColor(ContextCompat.getColor(context, if (selectedTab == 0) R.color._666666 else R.color.home_filter_text))

        // The position itself is the lookup key for the game name, e.g. setSelectedTab(1) shows
        // getGameName(1), while 0 restores the fixed label.
        findViewById<TextView>(R.id.vPlayText).text = if (selectedTab != 0) ErrorCodes.GameNames.getGameName(selectedTab) else "玩法"

        // 更新箭头状态
        findViewById<ImageView>(R.id.vPlayArrow).setImageResource(if (selectedTab == 0) R.mipmap.home_down_arrow else R.mipmap.home_down_arrow_red)
        // After a resetTabs this turns the arrow back from 180 to 0 degrees; otherwise the guard
        // in updateArrow makes it a no-op.
        updateArrow(true)
    }

    private fun setTabClick(position: Int) {
        // With no listener set, a tab click does nothing at all, since selectedTab is left
        // unchanged.
        listener?.onTabSelected(position)
    }

    /**
     * Highlights the play tab and flips the arrow without changing selectedTab, so the next
     * setSelectedTab restores the styling for the stored tab.
     */
    fun resetTabs() {
        // 高亮玩法Tab并翻转箭头
        findViewById<TextView>(R.id.vAllText).setTextColor(ContextCompat.getColor(context, R.color._666666))
        findViewById<TextView>(R.id.vPlayText).setTextColor(ContextCompat.getColor(context, R.color.home_filter_text))

        findViewById<ImageView>(R.id.vPlayArrow).setImageResource(R.mipmap.home_down_arrow_red)
        updateArrow(false)
    }

    private fun updateArrow(expanded: Boolean) {
        // Repeated calls with the same state return here instead of restarting the animation from
        // its start angle.
        if (arrowExpanded == expanded) return
        arrowExpanded = expanded
        if (expanded) {
            rotateArrowUp(findViewById(R.id.vPlayArrow))
        } else {
            rotateArrowDown(findViewById(R.id.vPlayArrow))
        }
    }

    private fun rotateArrowDown(view: ImageView?) {
        if (view == null) return
        // Rotates 0 to 180 degrees about the view's centre in 200 ms; fillAfter keeps the final
        // angle, because the animation does not change the view's actual rotation property.
        val rotate = RotateAnimation(
            0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 200
        rotate.fillAfter = true
        view.startAnimation(rotate)
    }

    private fun rotateArrowUp(view: ImageView?) {
        if (view == null) return
        // Mirrors rotateArrowDown, going from 180 back to 0 so that it starts where the down
        // rotation left the arrow.
        val rotate = RotateAnimation(
            180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 200
        rotate.fillAfter = true
        view.startAnimation(rotate)
    }
}
