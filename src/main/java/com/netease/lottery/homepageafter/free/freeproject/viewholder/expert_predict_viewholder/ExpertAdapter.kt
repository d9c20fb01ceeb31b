/*
 * Feeds a list of BaseListModel rows to a RecyclerView and builds every row as an
 * ExpertPredictItemViewHolder, whatever viewType is. setItems only replaces the list reference
 * without notifying, so the caller has to call notifyDataSetChanged afterwards, as
 * ExpertPredictViewHolder does.
 */
package com.netease.lottery.homepageafter.free.freeproject.viewholder.expert_predict_viewholder

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class ExpertAdapter(private val fragment: BaseFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable: a null list counts as zero rows.
     */
    private var items: List<BaseListModel>? = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return this.createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder returns a BaseViewHolder for every row.
        this.bindItemViewHolder((holder as BaseViewHolder<BaseListModel>), position)
    }

    override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    fun setItems(items: List<BaseListModel>?) {
        this.items = items
    }

    fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseListModel> {
        return ExpertPredictItemViewHolder.create(fragment, parent)
    }

    fun bindItemViewHolder(
        holder: BaseViewHolder<BaseListModel>,
        position: Int
    ) {
        // A null list passes null to bindData, which hides the row.
        holder.bindData(items?.get(position))
    }
}
