/*
 * Feeds a list of match models to RecMatchItemViewHolder rows. Every view type produces the same
 * holder type, and binding hands the model at each position to that holder's bindData.
 */
package com.netease.lottery.homepageafter.viewholder.recmatch

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class RecMatchItemAdapter(private val mFragment: BaseFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means empty. getItemCount then returns 0, so bindItem is not reached while the list is
     * null.
     */
    private var items: List<BaseListModel>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseViewHolder<BaseListModel>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        return RecMatchItemViewHolder.createViewHolder(parent, mFragment)
    }

    fun bindItem(holder: BaseViewHolder<BaseListModel>, position: Int) {
        holder.bindData(items?.get(position))
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    fun setItems(items: List<BaseListModel>?) {
        this.items = items
        // Replacing the reference needs a full refresh because no per-item difference is computed.
        notifyDataSetChanged()
    }

}
