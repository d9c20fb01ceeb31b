/*
 * Shows a list of BaseListModel items in rows built by GameCellVH with the owning fragment.
 * setItems only replaces the list reference, so callers must signal the change themselves.
 */
package com.netease.lottery.competition.details.fragments.chat.game

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class GameAdapter(private val fragment: BaseFragment) : RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {

    private var items: List<BaseListModel>? = null

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        // A null list or a null entry leaves the holder unbound, so it keeps whatever it showed
        // before.
        if (items?.get(position) != null) {
            holder.bind(items?.get(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        return GameCellVH.create(parent, fragment)
    }

    fun setItems(items: List<BaseListModel>?) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
