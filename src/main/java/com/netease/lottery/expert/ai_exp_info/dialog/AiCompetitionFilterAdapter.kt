/*
 * Shows a list of BaseListModel items, one AiCompetitionFilterVH row each. A diff callback decides
 * which rows need a rebind. The fragment is passed to each row so a row can reach the dialog's
 * view model and adapter.
 */
package com.netease.lottery.expert.ai_exp_info.dialog

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.netease.lottery.model.AiMatchModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

@StabilityInferred(parameters = 0)
class AiCompetitionFilterAdapter(
    private val fragment: Fragment
) : ListAdapter<BaseListModel, BaseViewHolder<BaseListModel>>(diffCallback) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        // getOrNull passes null for a position outside currentList; bind hides rows whose model is
        // null or not an AiMatchModel.
        holder.bind(currentList.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        // All rows use the same holder, whatever viewType is.
        return AiCompetitionFilterVH.create(fragment, parent)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<BaseListModel>() {
            override fun areItemsTheSame(
                oldItem: BaseListModel,
                newItem: BaseListModel
            ): Boolean {
                // Items with the same id count as the same row, so that row is updated in place
                // rather than replaced.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: BaseListModel,
                newItem: BaseListModel
            ): Boolean {
                // Items other than AiMatchModel never compare equal, so they are always rebound;
                // two AiMatchModel items are compared with ==.
                return oldItem is AiMatchModel && newItem is AiMatchModel &&
                        oldItem as? AiMatchModel == newItem as? AiMatchModel
            }
        }
    }
}
