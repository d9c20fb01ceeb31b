/*
 * Adapter that shows a list of `BaseListModel` items, each one in a `PackServiceVH` made for the
 * host fragment. It keeps only a reference to the list it is given. A null list counts as empty.
 */
package com.netease.lottery.expert.ball.PackService

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class PackServiceAdapter(private val fragment: BaseFragment) : RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {

    private var items: List<BaseListModel>? = null

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        items?.get(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        return PackServiceVH.create(parent, fragment)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * This only stores the reference and does not notify the RecyclerView, so the caller must
     * trigger a notify afterwards.
     */
    fun setItems(items: List<BaseListModel>?) {
        this.items = items
    }

}
