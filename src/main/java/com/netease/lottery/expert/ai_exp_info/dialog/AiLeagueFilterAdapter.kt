/*
 * Lists league entries for the AI league filter, diffing items by id and building every row as an
 * AiLeagueFilterVH tied to the host fragment.
 */
package com.netease.lottery.expert.ai_exp_info.dialog

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.netease.lottery.model.AiLeagueMatchModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

/**
 * Ai联赛列表
 */
class AiLeagueFilterAdapter(private val mFragment: Fragment) :
    ListAdapter<BaseListModel, BaseViewHolder<BaseListModel>>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<BaseListModel>() {
            override fun areItemsTheSame(oldItem: BaseListModel, newItem: BaseListModel): Boolean {
                return oldItem.id == newItem.id
            }

            // Only a pair of AiLeagueMatchModel items can count as unchanged, compared with
            // equals; any other pair is reported as changed and bound again.
            override fun areContentsTheSame(oldItem: BaseListModel, newItem: BaseListModel): Boolean {
                return oldItem is AiLeagueMatchModel && newItem is AiLeagueMatchModel &&
                        oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        // getOrNull passes null for an out-of-range position, and the holder hides itself for a
        // null model.
        holder.bindData(currentList.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        return AiLeagueFilterVH.create(mFragment, parent)
    }
}
