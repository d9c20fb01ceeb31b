/*
 * Lists the prize tiers of one draw. Each setPrizes call clears the container and adds one
 * PrizeItemInfoView per tier, in list order.
 */
package com.netease.lottery.numLottery.historyprize.prize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.netease.lottery.R
import com.netease.lottery.model.PrizeInfoItemModel
import kotlinx.android.synthetic.main.view_prize_info.view.*

class PrizeInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_prize_info, this, true)
    }

    fun setPrizes(prizes: List<PrizeInfoItemModel>) {
        // Clearing first keeps a recycled row from piling up tiers from earlier binds. An empty
        // list leaves the container empty.
        vContent.removeAllViews()
        prizes.forEach {
            val view = PrizeItemInfoView(context)
            view.bind(it)
            vContent.addView(view)
        }
    }
}
