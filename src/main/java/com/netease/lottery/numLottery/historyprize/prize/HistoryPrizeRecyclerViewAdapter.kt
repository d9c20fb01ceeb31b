/*
 * Holds the whole draw list and replaces it in one step through setItems. Every row is one
 * HistoryPrizeVH built by createHolder and filled by bindViewHolder.
 */
package com.netease.lottery.numLottery.historyprize.prize

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class HistoryPrizeRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<BaseListModel>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder having come from createHolder.
        bindViewHolder(holder as BaseViewHolder<BaseListModel>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        return HistoryPrizeVH.create(parent.context, parent)
    }

    fun bindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        // position is always below getItemCount, so get stays in range whenever items is non-null.
        holder.bindData(items?.get(position))
    }

    override fun getItemCount(): Int {
        // Reports 0 rows until setItems is first called.
        return items?.size ?: 0
    }

    fun setItems(items: List<BaseListModel>) {
        this.items = items
        // Redraws all rows with no per-item diff.
        notifyDataSetChanged()
    }
}
