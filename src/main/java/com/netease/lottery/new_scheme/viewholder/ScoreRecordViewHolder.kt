/*
 * Shows one score-record row in a recycler list. The factory inflates the row layout, and bindData
 * fills its four text views from a ScoreRecordModel.
 */
package com.netease.lottery.new_scheme.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.databinding.ItemScoreRecordBinding
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ScoreRecordModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class ScoreRecordViewHolder(view: View) : BaseViewHolder<BaseListModel>(view) {

    companion object Factory {
        fun create(parent: ViewGroup): ScoreRecordViewHolder {
            return ScoreRecordViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_score_record, parent, false))
        }
    }
    /**
     * Bound lazily on the first bindData, so the row's views are looked up once per holder.
     */
    private val binding by lazy {
        ItemScoreRecordBinding.bind(view)
    }

    override fun bindData(model: BaseListModel) {
        // Any other list model leaves the row untouched, so a recycled row keeps its old text.
        if (model !is ScoreRecordModel) {
            return
        }
        binding.vScoreValue.text = model.pointThis.toString()
        binding.vScoreTip.text = "(当前" + model.point + "积分)"
        binding.vCardValue.text = model.levelName.toString()
        // A null tip sets empty text, so a recycled row doesn't keep the previous item's tip.
        binding.vCardTip.text = model.upTip ?: ""
    }
}
