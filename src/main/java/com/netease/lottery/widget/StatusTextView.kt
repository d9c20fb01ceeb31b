/*
 * A text view that shows one of five numbered statuses, each with its own text color and default
 * label. It also passes the number to its background drawable's level, so the background can vary
 * with it. New instances start at status 1.
 */
package com.netease.lottery.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R

class StatusTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyDefaultStatus()
    }

    private fun applyDefaultStatus() {
        setStatus(1)
    }

    fun setStatus(status: Int) {
        setStatus(status, null)
    }

    /**
     * A non-null text overrides the default label. For a status outside 1 to 5 the color stays as
     * it was and there is no default, so with null text the text is set to null.
     */
    fun setStatus(status: Int, text: String?) {
        background?.level = status
        var defText: String? = null
        when (status) {
            1 -> {
                setTextColor(
                    ContextCompat.getColor(context, R.color.vest_status_no_start)
                )
                // The labels for statuses 1 to 5 read: not started, in progress, finished,
                // postponed, cancelled.
                defText = "未开始"
            }
            2 -> {
                setTextColor(
                    ContextCompat.getColor(context, R.color.vest_status_in_process)
                )
                defText = "进行中"
            }
            3 -> {
                setTextColor(
                    ContextCompat.getColor(context, R.color.vest_status_finish)
                )
                defText = "已结束"
            }
            4 -> {
                setTextColor(
                    ContextCompat.getColor(context, R.color.vest_status_delay)
                )
                defText = "已延期"
            }
            5 -> {
                setTextColor(
                    ContextCompat.getColor(context, R.color.vest_status_cancel)
                )
                defText = "已取消"
            }
        }
        setText(text ?: defText)
    }
}
