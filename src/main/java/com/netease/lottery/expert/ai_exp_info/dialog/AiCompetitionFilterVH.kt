/*
 * Displays one match row in the competition filter list and handles choosing a match. Clicking a
 * row writes its matchInfoId into the dialog view model's selectedMatchInfoId and redraws every
 * row. Each bind reads that id again to highlight the chosen row. Both steps only work when the
 * fragment is an AiChooseCompetitionDialog.
 */
package com.netease.lottery.expert.ai_exp_info.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.netease.Lottomat.R
import com.netease.lottery.databinding.ItemAiCompetitionFilterBinding
import com.netease.lottery.model.AiMatchModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

@StabilityInferred(parameters = 0)
class AiCompetitionFilterVH(
    private val fragment: Fragment,
    view: View
): BaseViewHolder<BaseListModel>(view) {
    
    private val binding: ItemAiCompetitionFilterBinding by lazy {
        ItemAiCompetitionFilterBinding.bind(itemView)
    }
    /**
     * The last match bound to this row; the click listener reads it at click time, so a recycled
     * holder selects the match it currently shows.
     */
    private var boundMatch : AiMatchModel? = null

    init {
        itemView.setOnClickListener {
            val fragment = fragment as? AiChooseCompetitionDialog
            fragment?.apply {
                viewModel.selectedMatchInfoId.value = boundMatch?.matchInfoId
                // Selection is only read in bind, so every row is redrawn to move the highlight
                // off the previous row.
                competitionAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun bind(model: BaseListModel?) {
        if (model !is AiMatchModel) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        boundMatch = model
        // If the fragment is not the dialog, selectedId is null. A match with a null matchInfoId
        // then counts as selected, because null == null.
        val selectedId = (fragment as? AiChooseCompetitionDialog)?.viewModel?.selectedMatchInfoId?.value
        val selected = selectedId == model.matchInfoId

        binding.time.text = model.matchTime
        // A lotteryCategoryId of 1 keeps the home team in the first slot. Any other value, or
        // null, swaps the two teams, so the guest team is shown first.
        binding.homeName.text = if (model.lotteryCategoryId != null && model.lotteryCategoryId == 1) {
            model.homeMatchTeam?.teamName
        } else {
            model.guestMatchTeam?.teamName
        }
        binding.guestName.text = if (model.lotteryCategoryId != null && model.lotteryCategoryId == 1) {
            model.guestMatchTeam?.teamName
        } else {
            model.homeMatchTeam?.teamName
        }
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not move
        // when selection changes.
        binding.selected.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        binding.time.setTextColor(itemView.resources.getColor(if (selected) R.color.main_color else R.color._80FFFFFF, null))
        binding.vs.setTextColor(itemView.resources.getColor(if (selected) R.color.main_color else R.color._CCFFFFFF, null))
        binding.homeName.setTextColor(itemView.resources.getColor(if (selected) R.color.main_color else R.color._CCFFFFFF, null))
        binding.guestName.setTextColor(itemView.resources.getColor(if (selected) R.color.main_color else R.color._CCFFFFFF, null))
    }

    companion object {
        fun create(mFragment: Fragment, parent: ViewGroup): AiCompetitionFilterVH{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_competition_filter, parent, false)
            return AiCompetitionFilterVH(mFragment, view)
        }
    }
}
