/*
 * Feeds a RecyclerView from a nullable list of BaseListModel rows, each shown through a
 * JZBFExpertViewHolder built with the fragment and list type given at construction.
 */
package com.netease.lottery.expert.ball

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class ExpBallListAdapter(
    private val fragment: BaseFragment,
    private val listType: Int
) : RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {

    private var items: List<BaseListModel>? = null

    /**
     * Keeps the given list by reference and signals no change to the RecyclerView here; null makes
     * getItemCount return 0.
     */
    fun setItems(items: List<BaseListModel>?) {
        this.items = items
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        if (items?.get(position) != null) {
            holder.bindData(items?.get(position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseListModel> {
        // viewType is ignored, so every row uses the same holder.
        return JZBFExpertViewHolder.create(parent, fragment, listType)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

}
