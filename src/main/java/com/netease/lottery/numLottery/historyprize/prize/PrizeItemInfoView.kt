/*
 * One prize-tier row that shows a tier's level, bet count and amount in the inflated layout's
 * three text views.
 */
package com.netease.lottery.numLottery.historyprize.prize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.netease.lottery.R
import com.netease.lottery.model.PrizeInfoItemModel
import kotlinx.android.synthetic.main.view_prize_info_item.view.*

class PrizeItemInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var view: View? = null

    init {
        // With attachToRoot set to true, inflate returns the root it attached to, so view refers
        // to this layout itself.
        view = LayoutInflater.from(context).inflate(R.layout.view_prize_info_item, this, true)

    }

    fun bind(model: PrizeInfoItemModel) {
        view?.vPrizeRank?.text = model.level
        view?.vPrizeNum?.text = model.betNum
        view?.vPrizePrice?.text = model.amount
    }
}
