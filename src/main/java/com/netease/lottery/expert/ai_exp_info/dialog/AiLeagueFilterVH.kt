/*
 * Displays one league as its name followed by its match count in parentheses and, when tapped,
 * publishes that league as the selected match. The tap reaches the host's view model only when the
 * host is AiChooseCompetitionDialog. leagueMatch keeps the model from the latest bindData, so a
 * tap reports the row currently shown.
 */
package com.netease.lottery.expert.ai_exp_info.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.Lottomat.R
import com.netease.lottery.databinding.ItemCompetitionFilterBinding
import com.netease.lottery.model.AiLeagueMatchModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

/**
 * Ai联赛筛选列表项
 */
class AiLeagueFilterVH(mFragment: Fragment, view: View) :
    BaseViewHolder<BaseListModel>(view) {
    companion object {
        fun create(mFragment: Fragment, parent: ViewGroup): AiLeagueFilterVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ai_league_filter, parent, false)
            return AiLeagueFilterVH(mFragment, view)
        }
    }

    /**
     * Bound lazily, the first time bindData sets text.
     */
    private val binding: ItemCompetitionFilterBinding by lazy {
        ItemCompetitionFilterBinding.bind(itemView)
    }

    private var leagueMatch: AiLeagueMatchModel? = null

    init {
        itemView.setOnClickListener {
            onItemClick(mFragment, this, it)
        }
    }

    /**
     * 点击联赛列表触发
     */
    private fun onItemClick(fragment: Fragment, ai: AiLeagueFilterVH, view: View) {
        if (fragment is AiChooseCompetitionDialog) {
            fragment.viewModel?.selectedMatch?.value = ai.leagueMatch
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(model: BaseListModel?) {
        // Models that are not leagues hide the row and leave leagueMatch unchanged.
        if (model !is AiLeagueMatchModel) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        leagueMatch = model
        // For example, a name of Serie A with matchNum 5 shows Serie A(5); a null count shows as
        // 0.
        binding.leagueName.text = "${leagueMatch?.leagueMatchName}(${leagueMatch?.matchNum ?: 0})"
    }
}
