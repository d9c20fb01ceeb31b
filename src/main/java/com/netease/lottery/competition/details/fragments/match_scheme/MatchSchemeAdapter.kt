/*
 * Maps a flat list of BaseListModel rows to view holders for the match scheme tab. getItemViewType
 * picks a type id from the model's class at each position, and onCreateViewHolder builds the
 * matching holder with the owning fragment. onBindViewHolder then hands the same model to
 * holder.bindData. setItems replaces the whole list and redraws every row, and while choosing
 * types the adapter also reports the filter row's position back to MatchSchemeFragment.
 */
package com.netease.lottery.competition.details.fragments.match_scheme

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.fragments.match_scheme.viewholder.AnalyzeDataVH
import com.netease.lottery.competition.details.fragments.match_scheme.viewholder.MatchSchemeDivVH
import com.netease.lottery.competition.details.fragments.match_scheme.viewholder.MatchSchemeErrorViewHolder
import com.netease.lottery.competition.details.fragments.match_scheme.viewholder.MatchSchemeFilterVH
import com.netease.lottery.competition.details.fragments.match_scheme.viewholder.OrderStatViewHolder
import com.netease.lottery.model.AnalyzeDataModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ErrorStatusModel
import com.netease.lottery.model.MatchSchemeDivModel
import com.netease.lottery.model.MatchSchemeFilterModel
import com.netease.lottery.model.OrderStatModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.normal.NullViewHolder
import com.netease.lottery.normal.SelectProjectViewHolder
import com.netease.lottery.normal.new_scheme_item_view.SchemeGroupBuyVH
import com.netease.lottery.widget.recycleview.BaseViewHolder

/**
 * Every view holder is created with the owning fragment, and getItemViewType reports the filter
 * row's position to it.
 */
class MatchSchemeAdapter(private val mFragment: BaseFragment) : RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {

    /**
     * View type ids only need to differ from each other; 0 is left for models that match no case.
     */
    private val typeAnalyze = 1
    private val typeOrderStat = 2
    private val typeFilter = 3
    private val typeSelectProject = 4
    private val typeError = 5
    private val typeDiv = 6
    private val typeGroupBuy = 7

    /**
     * Backing list, replaced wholesale by setItems; RecyclerView positions index straight into it.
     */
    private val items = ArrayList<BaseListModel>()

    /**
     * Any id not listed here, including 0 for unmatched models, gets an empty NullViewHolder built
     * with the fragment's activity.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> = when (viewType) {
        typeAnalyze -> AnalyzeDataVH.create(mFragment, parent)
        typeOrderStat -> OrderStatViewHolder.create(mFragment, parent)
        typeFilter -> MatchSchemeFilterVH.create(mFragment, parent)
        // Only the select-project holder also receives a fixed page tag string.
        typeSelectProject -> SelectProjectViewHolder.create(parent, mFragment, "PAGE_MATCH_SCHEME_TAB")
        typeError -> MatchSchemeErrorViewHolder.create(mFragment, parent)
        typeDiv -> MatchSchemeDivVH.create(mFragment, parent)
        typeGroupBuy -> SchemeGroupBuyVH.create(mFragment, parent)
        else -> NullViewHolder.create(parent, mFragment.activity)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) = holder.bindData(getItem(position))

    override fun getItemViewType(position: Int): Int {
        val model = getItem(position)
        return when (model) {
            is AnalyzeDataModel -> typeAnalyze
            is OrderStatModel -> typeOrderStat
            is MatchSchemeFilterModel -> {
                (mFragment as? MatchSchemeFragment)?.setFilterType(position)
                typeFilter
            }
            is SelectProjectModel -> {
                // showStyle 1 picks the group-buy layout; any other value, or a null appGrouponVo,
                // keeps the plain row, so showStyle 2 gives typeSelectProject.
                return if (model.appGrouponVo?.showStyle == 1) {
                    typeGroupBuy
                } else {
                    typeSelectProject
                }
            }
            is ErrorStatusModel -> typeError
            is MatchSchemeDivModel -> typeDiv
            else -> {
                0
            }
        }
    }

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): BaseListModel = items[position]

    /**
     * A null list simply empties the adapter.
     */
    fun setItems(list: List<BaseListModel>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
