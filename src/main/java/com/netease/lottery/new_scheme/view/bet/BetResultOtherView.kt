/*
 * Renders one bet play as its name, a container of rows with one inflated row per bet item, and a
 * hit or miss flag. setData clears and rebuilds the rows on every call. createItemView inflates
 * each row and colours it from the item's recommend and result flags and the match status.
 */
package com.netease.lottery.new_scheme.view.bet

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.netease.Lottomat.R
import com.netease.lottery.databinding.ItemSchemeBetOtherBinding
import com.netease.lottery.databinding.ItemSchemeBetPlayViewBinding
import com.netease.lottery.model.BetItemModel
import com.netease.lottery.model.BetModel
import com.netease.lottery.model.MatchModel

class BetResultOtherView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(mContext, attrs, defStyleAttr) {
    /**
     * The layout is inflated and attached when the view is constructed, and the lazy binding is
     * later bound to that inflated root.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.item_scheme_bet_other, this, true)
    private val binding by lazy { ItemSchemeBetOtherBinding.bind(view) }

    @SuppressLint("SetTextI18n")
    private fun createItemView(model: BetItemModel, model1: MatchModel): View {
        // Inside its own initializer the local binding is not yet in scope, so binding.itemVoList
        // is this view's container; the row is not attached here because setData adds it.
        val binding = ItemSchemeBetPlayViewBinding.inflate(LayoutInflater.from(context), binding.itemVoList, false)
        binding.matchResult.visibility = if (model.isMatchResult == 1) VISIBLE else GONE
        val odds = model.odds
        val oddsDisplay =
            if (odds.toFloat() > 0) kotlin.String.format("%.2f", model.odds) else "一"
        binding.playName.text = "${model.playItemName}\n${oddsDisplay}"
        // The first matching case sets the colour: recommended gives white, a match result gives
        // 333333, and otherwise matchStatus 3 gives 999999 and any other status gives 333333.
        val nameColor = if (model.isRecommend == 1) {
            R.color.white
        } else if (model.isMatchResult == 1) {
            R.color._333333
        } else {
            if (model1.matchStatus == 3) {
                R.color._999999
            } else {
                R.color._333333
            }
        }
        binding.playName.setTextColor(ContextCompat.getColor(context, nameColor))
        binding.background.setBackgroundResource(if (model.isRecommend == 1) R.drawable.bg_bet_true else R.drawable.bg_bet_false)
        binding.extra.visibility = GONE
        return binding.root
    }

    fun setData(model: BetModel?, model1: MatchModel?) {
        // If either model is null, the previously bound content stays unchanged.
        if (model == null || model1 == null) return
        binding.playName.text = model.playName
        // The rows are cleared first so that rebinding a recycled view does not stack new rows
        // onto old ones.
        binding.itemVoList.removeAllViews()
        model.itemVoList?.forEach {
            binding.itemVoList.addView(createItemView(it, model1))
        }
        binding.playItem.visibility = if (model.itemVoList.isNullOrEmpty()) GONE else VISIBLE
        when (model.isTarget) {
            1 -> {
                binding.hitFlag.visibility = VISIBLE
                binding.hitFlag.setImageResource(R.mipmap.hit_true)
            }
            0 -> {
                binding.hitFlag.visibility = VISIBLE
                binding.hitFlag.setImageResource(R.mipmap.hit_false)
            }
            else -> {
                // Any isTarget other than 1 or 0, null included, hides the flag but keeps its
                // space in the layout.
                binding.hitFlag.visibility = INVISIBLE
            }
        }
    }
}
