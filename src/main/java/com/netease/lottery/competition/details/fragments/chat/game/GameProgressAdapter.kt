/*
 * Binds one vote option per row: a progress bar showing the vote rate out of 100, the option
 * title, the odds in parentheses and a mark for a correct option. Options the user voted for
 * (isVote) get the yellow progress drawable and orange text; all other options get grey. Each
 * row's binding is handed to BindingHolder.setBinding first, and every later view update goes
 * through BindingHolder.getBinding, so setBinding must run before those reads.
 */
package com.netease.lottery.competition.details.fragments.chat.game

import android.annotation.SuppressLint
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.Lottomat.R
import com.netease.lottery.databinding.ItemGameProgressBinding
import com.netease.lottery.model.OptionInfo

@StabilityInferred(parameters = 0)
class GameProgressAdapter : BaseQuickAdapter<OptionInfo?, BaseViewHolder>(R.layout.item_game_progress) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: OptionInfo?) {
        val binding = ItemGameProgressBinding.bind(holder.itemView)
        BindingHolder.setBinding(binding)

        // A null item or a null isVote counts as not voted.
        val mVoteId = item?.isVote ?: false
        if (mVoteId) {
            val infoBinding = BindingHolder.getBinding()
            infoBinding?.vProgressBar?.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.progressbar_game_yellow)
            infoBinding?.vName?.setTextColor(context.getColor(R.color._FFFF8102))
            infoBinding?.vOdds?.setTextColor(context.getColor(R.color._FFFF8102))
        } else {
            val infoBinding = BindingHolder.getBinding()
            infoBinding?.vProgressBar?.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.progressbar_game_grey)
            infoBinding?.vName?.setTextColor(context.getColor(R.color._66000000))
            infoBinding?.vOdds?.setTextColor(context.getColor(R.color._66000000))
        }

        val infoBinding = BindingHolder.getBinding()
        // With the maximum at 100, rate works as a percentage; a rate of 35 fills 35% of the bar
        // and shows "35% ".
        infoBinding?.vProgressBar?.max = 100
        val infoBindingProgress = BindingHolder.getBinding()
        infoBindingProgress?.vProgressBar?.progress = item?.rate ?: 0
        val infoBindingRightIcon = BindingHolder.getBinding()
        // The mark shows only when hit is true; false or null hides it.
        infoBindingRightIcon?.vRight?.visibility = if (item?.hit == true) View.VISIBLE else View.GONE
        val infoBindingText = BindingHolder.getBinding()
        infoBindingText?.vName?.text = item?.optionTitle
        val infoBindingOdds = BindingHolder.getBinding()
        // Null odds are shown as "(0)".
        infoBindingOdds?.vOdds?.text = "(${item?.odds ?: 0})"
        val infoBindingProgressBar = BindingHolder.getBinding()
        infoBindingProgressBar?.vProgressText?.text = "${(item?.rate ?: 0)}% "
    }
}
