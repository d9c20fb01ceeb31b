/*
 * Shows a nullable list of list models in a RecyclerView. getItemViewType maps each item's class
 * to a type number, onCreateViewHolder builds a holder for that number, and onBindViewHolder
 * passes the item to it. setItems swaps in the whole list and redraws it, and a null list shows no
 * rows.
 */
package com.netease.lottery.expert.follow.exp_care

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ExpFollowItemModel
import com.netease.lottery.model.NoMoreDataModel
import com.netease.lottery.normal.NoMoreDataVH
import com.netease.lottery.widget.recycleview.BaseViewHolder

@StabilityInferred(parameters = 0)
class ExpertCareAdapter(
    private val fragment: ExpertCareFragment,
    private val sourceType: Int
) : RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {

    private var items: List<BaseListModel>? = null

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        // Null entries are left unbound, so a recycled holder keeps whatever it showed before.
        if (items?.get(position) != null) {
            holder.bindData(items?.get(position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseListModel> {
        return when (viewType) {
            1 -> {
                JZBFExpertCareVH.create(parent, fragment, sourceType)
            }
            // Type 3 and any other unknown type fall through to the same footer holder as type 4.
            4 -> {
                NoMoreDataVH.create(parent)
            }
            else -> {
                NoMoreDataVH.create(parent)
            }
        }
    }

    fun setItems(items: List<BaseListModel>?) {
        this.items = items
        // Redraws every row, because no difference between the old and new lists is computed.
        notifyDataSetChanged()
    }

    fun getItems(): List<BaseListModel>? {
        return items
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    // 1: expert item, 4: no-more-data footer, 3: anything else
    override fun getItemViewType(position: Int): Int {
        return when (items?.get(position)) {
            is ExpFollowItemModel -> 1
            is NoMoreDataModel -> 4
            else -> 3
        }
    }

    companion object
}
