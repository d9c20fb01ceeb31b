/*
 * Inflates a container layout once and, on each bindData, rebuilds vBetLayout with one child view
 * per entry of the bet's itemVoList. Each child shows the option name with its odds and a result
 * marker. Its text color and background come from the recommend flag, the result flag, the match
 * status and the option's position.
 */
package com.netease.lottery.new_scheme.view.bet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.model.BetItemModel
import com.netease.lottery.model.BetModel
import com.netease.lottery.model.MatchModel
import kotlinx.android.synthetic.main.item_anynine_bet.view.*
import kotlinx.android.synthetic.main.layout_anynine_betview.view.*

class AnyNineBetView @JvmOverloads constructor(
    mContext: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(mContext, attributeSet, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_anynine_betview, this, true)
    }

    // Old children are cleared first, so rebinding never stacks rows. With a null bet, match or
    // item list, the container stays empty.
    fun bindData(betModel: BetModel?, matchModel: MatchModel?) {
        vBetLayout.removeAllViews()
        if (betModel != null && matchModel != null) {
            betModel.itemVoList?.forEachIndexed { index, itemModel ->
                vBetLayout.addView(createBetItemView(index, itemModel, matchModel))
            }
        }
    }

    private fun createBetItemView(index: Int, itemModel: BetItemModel, matchModel: MatchModel): View {
        val betItemView = LayoutInflater.from(context).inflate(R.layout.item_anynine_bet, vBetLayout, false)
        betItemView.vBetResult.visibility = if (itemModel.isMatchResult == 1) View.VISIBLE else View.GONE

        // Positive odds print with two decimals, so 1.5 becomes "1.50". Zero or negative odds show
        // the placeholder character instead.
        val odds = if (itemModel.odds > 0) {
            String.format("%.2f", itemModel.odds)
        } else {
            "一"
        }
        betItemView.vBetOdd.text = itemModel.playItemName + "\n" + odds

        // The first matching branch wins. A recommended option is white even if it is also the
        // result, and a non-recommended, non-result option of a finished match (status 3) is grey.
        val textColor = when {
            itemModel.isRecommend == 1 -> R.color.white
            itemModel.isMatchResult == 1 -> R.color._333333
            matchModel.matchStatus == 3 -> R.color._999999
            else -> R.color._333333
        }
        betItemView.vBetOdd.setTextColor(ContextCompat.getColor(context, textColor))

        val background = if (itemModel.isRecommend == 1) {
            // Indexes 0 and 2 get end-cap shapes, so a three-option bet gets left, middle and
            // right backgrounds. Any other index uses the middle shape.
            when (index) {
                0 -> R.drawable.bg_bet_true_left
                2 -> R.drawable.bg_bet_true_right
                else -> R.drawable.bg_bet_true
            }
        } else {
            when (index) {
                0 -> R.drawable.bg_bet_false_left
                2 -> R.drawable.bg_bet_false_right
                else -> R.drawable.bg_bet_false
            }
        }
        betItemView.vBetOdd.setBackgroundResource(background)
        return betItemView
    }
}
