/*
 * Shows a mixed list in a RecyclerView by mapping each model's runtime class to an integer view
 * type, then building the matching holder for that type. The adapter owns its item list, which is
 * replaced wholesale through setItems. RecyclerView asks getItemViewType for a position, passes
 * that code to onCreateViewHolder, and hands the item at the position to the holder's bindData.
 */
package com.netease.lottery.numLottery.main_tab

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ErrorStatusModel
import com.netease.lottery.model.NumLotteryFilterModel
import com.netease.lottery.model.NumLotteryNoDataModel
import com.netease.lottery.model.NumLotteryTabModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.normal.NullViewHolder
import com.netease.lottery.normal.SelectProjectViewHolder
import com.netease.lottery.numLottery.main_tab.view.NoDataNumLotteryVH
import com.netease.lottery.numLottery.main_tab.view.NumLotteryErrorViewHolder
import com.netease.lottery.numLottery.main_tab.view.NumLotteryFilterVH
import com.netease.lottery.numLottery.main_tab.view.NumLotteryTabHeaderVH
import com.netease.lottery.widget.recycleview.BaseViewHolder

class NumLotteryAdapter(private val fragment: BaseFragment) :
    RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {
    /**
     * View type codes; 0 is left for the fallback, so these must stay distinct from it and from
     * each other.
     */
    private val tabHeaderType = 1
    private val filterType = 3
    private val projectType = 4
    private val errorType = 5
    private val noDataType = 6

    private val items = ArrayList<BaseListModel>()


    /**
     * Checks run in order and the first matching class wins; any other model type yields 0.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item is NumLotteryTabModel) {
            tabHeaderType
        } else if (item is NumLotteryFilterModel) {
            // Tell the hosting fragment where the filter row sits in the list
            if (fragment is NumLotteryFragment) {
                // This runs whenever RecyclerView asks for the filter row's type, so
                // filterPosition holds the position of the most recent such query.
                fragment.filterPosition = position
            }
            filterType
        } else if (item is SelectProjectModel) {
            projectType
        } else if (item is ErrorStatusModel) {
            errorType
        } else if (item is NumLotteryNoDataModel) {
            noDataType
        } else {
            0
        }
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until items.size.
     */
    fun getItem(position: Int): BaseListModel {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any code not listed here, including 0, gets a NullViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        return if (viewType == tabHeaderType) {
            return NumLotteryTabHeaderVH.create(fragment, parent)
        } else if (viewType == filterType) {
            return NumLotteryFilterVH.create(fragment, parent)
        } else if (viewType == projectType) {
            return SelectProjectViewHolder.create(parent, fragment, "PAGE_MATCH_SCHEME_TAB")
        } else if (viewType == errorType) {
            return NumLotteryErrorViewHolder.create(fragment, parent)
        } else if (viewType == noDataType) {
            return NoDataNumLotteryVH.createViewHolder(fragment, parent)
        } else {
            NullViewHolder.create(parent, fragment.activity)
        }
    }

    /**
     * Binding works only because onCreateViewHolder built the holder for this same item's type.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }

    /**
     * A null list just empties the adapter; notifyDataSetChanged redraws every row without
     * per-item animations.
     */
    fun setItems(list: List<BaseListModel>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }
}
