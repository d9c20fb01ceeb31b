/*
 * Adapter for the competition list that picks a row layout from each item: AppMatchInfoModel items
 * with lotteryCategoryId 1 get FootballVH, those with 2 get BasketballVH, and every other item
 * gets NoDataViewHolder. getItemViewType chooses the type, createBaseViewHolder builds the holder
 * for it, and bindViewHolder binds by checking the holder's class. The rows come from outside
 * through setItems.
 */
package com.netease.lottery.competition.main_tab2.page_2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.galaxy2.list.GalaxyItem
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class CompetitionListAdapter constructor(
    mFragment: BaseFragment,
    private val listType: Int,
    private val showOdds: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null means no rows: getItemCount then reports 0, so get(position) is reached only once a
     * list is set.
     */
    private var items: List<BaseListModel>? = null

    private val fragment = mFragment

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createBaseViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createBaseViewHolder returns a BaseViewHolder for every view
        // type.
        bindViewHolder(holder as BaseViewHolder<BaseListModel>, position)
    }

    fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        when (viewType) {
            // showOdds reaches football rows only.
            2 -> return FootballVH.create(fragment, parent, showOdds)
            3 -> return BasketballVH.create(fragment, parent)
            else -> return NoDataViewHolder.create(parent, fragment)
        }
    }

    fun bindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        if (holder is FootballVH || holder is BasketballVH) {
            val item = items?.get(position)
            // The tag carries the item's refreshId, id and adapter position. It is set on every
            // bind because a recycled view would otherwise keep the tag of an earlier item.
            holder.itemView.setTag(
                R.id.divider, GalaxyItem(
                    "内容列表区域",
                    item?.refreshId,
                    item?.id,
                    "match",
                    position,
                    "S"
                )
            )
            holder.bindData(item)
        } else if (holder is NoDataViewHolder) {
            holder.bind(items?.get(position))
        }
    }

    fun setItems(items: List<BaseListModel>?) {
        // Only the reference is replaced, so the caller has to notify the adapter before the
        // RecyclerView shows the new rows.
        this.items = items
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Example: an AppMatchInfoModel with lotteryCategoryId 2 gives type 3 (basketball), while
        // category 5 or a non-match item gives 1, the no-data row.
        val item = items?.get(position)
        return if (item is AppMatchInfoModel) {
            if (item.lotteryCategoryId == 1) {
                2
            } else if (item.lotteryCategoryId == 2) {
                3
            } else {
                1
            }
        } else {
            1
        }
    }

    companion object
}
