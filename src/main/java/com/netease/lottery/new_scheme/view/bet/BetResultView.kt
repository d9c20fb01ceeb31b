/*
 * Shows one play of a scheme: its name, its concession, one row per option and a hit flag.
 * bindData fills the header, rebuilds the option rows through createItemView, then asks
 * computeHitResult whether the recommended pick matched the outcome. True and false choose
 * different flag images, while null hides the flag but keeps its space (INVISIBLE).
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
import kotlinx.android.synthetic.main.item_scheme_bet.view.*
import kotlinx.android.synthetic.main.item_scheme_bet_play_view.view.*

class BetResultView @JvmOverloads constructor(mContext: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0):LinearLayout(mContext, attributeSet, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.item_scheme_bet, this, true)
    }

    fun bindData(betModel: BetModel?, matchModel: MatchModel?, isNine: Int?) {
        // Any null argument returns before any view is touched, so whatever an earlier bind
        // displayed stays on screen.
        if (betModel == null || matchModel == null || isNine == null) {
            return
        }
        vPlayName.text = betModel.playName
        vPlayConcede.text = betModel.concede
        // Old option rows are removed before new ones are added, so a reused view does not
        // accumulate rows.
        vItemVoList.removeAllViews()
        betModel.itemVoList?.forEach {
            vItemVoList.addView(createItemView(it, matchModel))
        }
        val isHit = computeHitResult(betModel, matchModel)
        when(isHit) {
            true -> {
                vHitFlag.visibility = View.VISIBLE
                vHitFlag.setImageResource(R.mipmap.hit_true)
            }
            false -> {
                vHitFlag.visibility = View.VISIBLE
                vHitFlag.setImageResource(R.mipmap.hit_false)
            }
            null -> {
                vHitFlag.visibility = View.INVISIBLE
            }
        }
    }

    private fun createItemView(itemModel: BetItemModel, matchModel: MatchModel): View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_scheme_bet_play_view, vItemVoList, false)
        itemView.vBetResult.visibility = if (itemModel.isMatchResult == 1) View.VISIBLE else View.GONE

        val odds = if (itemModel.odds > 0) {
            String.format("%.2f", itemModel.odds)
        } else {
            "一"
        }
        itemView.vBetName.text = itemModel.playItemName + "\n" + odds

        // The precedence is recommend first, then result, then grey for a finished match.
        val textColor = when {
            itemModel.isRecommend == 1 -> R.color.white
            itemModel.isMatchResult == 1 -> R.color._333333
            matchModel.matchStatus == 3 -> R.color._999999
            else -> R.color._333333
        }
        itemView.vBetName.setTextColor(ContextCompat.getColor(context, textColor))

        // The background ignores position here. Only the recommend flag picks the filled or plain
        // shape.
        val background = if (itemModel.isRecommend == 1) {
            R.drawable.bg_bet_true
        } else {
            R.drawable.bg_bet_false
        }
        itemView.vBetLayout.setBackgroundResource(background)

        // The main-recommend badge follows its own flag, isMRecommend, not isRecommend.
        itemView.vMainRec.visibility = if (itemModel.isMRecommend == 1) View.VISIBLE else View.GONE

        return itemView
    }

    // A result is produced only for a finished match (status 3) whose content is viewable: free,
    // purchased == 1 or plock == 3. Otherwise the result is null. Items are scanned in order, and
    // the first recommended item that is also the result gives true. A recommended miss seen
    // earlier sets false, and non-recommended items change nothing. For example, [rec miss, not
    // rec, rec hit] gives true, and a list with no recommended item gives null.
    private fun computeHitResult(betModel: BetModel, matchModel: MatchModel): Boolean? {
        val isHit: Boolean? = when {
            matchModel.matchStatus == 3 &&
                    (matchModel.isfree
                            || matchModel.purchased == 1
                            || matchModel.plock == 3

                            )-> {
                var computeValue: Boolean? = null
                for (betItemModel in betModel.itemVoList) {
                    if (betItemModel.isRecommend == 1) {
                        if (betItemModel.isMatchResult == 1) {
                            computeValue = true
                            break
                        }
                        computeValue = false
                    }
                }
                computeValue
            }
            else -> null
        }
        return isHit
    }
}
