/*
 * Binds a nullable list of BaseListModel items to view holders built by TopSurpriseVH.create,
 * passing the same mode to every holder. setData only swaps the list and does not notify the
 * RecyclerView, so callers must refresh it themselves.
 */
package com.netease.lottery.competition.details.fragments.top_surprise

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class TopSurpriseAdapter(private val mFragment: BaseFragment, private val mode: Int) :
    RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {
    /**
     * Null until setData is called; a null list reports zero rows.
     */
    private var items: MutableList<BaseListModel>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseListModel> {
        return TopSurpriseVH.create(mFragment, parent, mode)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        holder.bindData(items?.get(position))
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    fun setData(data: MutableList<BaseListModel>?) {
        items = data
    }

}
