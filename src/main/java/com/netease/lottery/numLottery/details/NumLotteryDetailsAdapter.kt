/*
 * Lists a details screen as an optional header followed by scheme rows. getItemViewType picks the
 * type from the item's runtime class, createItemViewHolder maps that type to a holder, and
 * bindItem passes the item to the holder's bindData. setItems replaces the whole list and redraws
 * everything.
 */
package com.netease.lottery.numLottery.details

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.NumLotteryDetailModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.normal.NullViewHolder
import com.netease.lottery.normal.SelectProjectViewHolder
import com.netease.lottery.widget.recycleview.BaseViewHolder

class NumLotteryDetailsAdapter(private val fragment: BaseFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val headerViewType = 1
    private val projectViewType = 2
    /**
     * Only setItems changes this list; the adapter keeps its own copy and does not hold the
     * caller's list.
     */
    private val items = ArrayList<BaseListModel>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast; every holder comes from createItemViewHolder, which returns
        // BaseViewHolder instances.
        bindItem(holder as BaseViewHolder<BaseListModel>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }


    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        val viewHolder: BaseViewHolder<*>
        when (viewType) {
            headerViewType -> {
                viewHolder = NumLotteryDetailsHeaderVH.create(fragment, parent)
            }
            projectViewType -> {
                viewHolder = SelectProjectViewHolder.create(parent, fragment, "首页方案列表-")
            }
            else -> {
                // Items of any other class get type 0 and fall here, so the row stays blank
                // instead of failing.
                viewHolder = NullViewHolder.create(parent, fragment.activity)
            }
        }
        // The holder is built as BaseViewHolder<*> and cast so that bindItem can pass it any
        // BaseListModel.
        return viewHolder as BaseViewHolder<BaseListModel>
    }


    fun bindItem(holder: BaseViewHolder<BaseListModel>, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }

    /**
     * The header check comes first, so a model of both classes would be shown as a header.
     */
    override fun getItemViewType(position: Int): Int {
        val mode = getItem(position)
        return when {
            mode is NumLotteryDetailModel -> headerViewType
            mode is SelectProjectModel -> projectViewType
            else -> 0
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): BaseListModel {
        return items[position]
    }

    /**
     * Passing null clears the list; the adapter then shows no rows.
     */
    fun setItems(items: List<BaseListModel>?) {
        this.items.clear()
        items?.let {
            this.items.addAll(items)
        }
        // Refreshes every row with no item-level diffing, so each call rebinds all visible
        // holders.
        notifyDataSetChanged()
    }
}
