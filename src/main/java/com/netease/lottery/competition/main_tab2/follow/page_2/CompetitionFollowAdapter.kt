/*
 * Feeds a RecyclerView from a list of BaseListModel items that the caller sets. getItemViewType
 * maps each item to a numeric type. createItemViewHolder turns that type into a no-data, football,
 * basketball or error holder. bindViewHolder passes the item at the position to the holder.
 * Football and basketball rows also get a GalaxyItem tag, and its position is shifted by
 * headerCount.
 */
package com.netease.lottery.competition.main_tab2.follow.page_2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.main_tab2.page_2.BasketballVH
import com.netease.lottery.competition.main_tab2.page_2.FootballVH
import com.netease.lottery.competition.main_tab2.page_2.NoDataViewHolder
import com.netease.lottery.galaxy2.list.GalaxyItem
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ErrorStatusModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class CompetitionFollowAdapter(mFragment: BaseFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list counts as empty, so getItemCount returns 0 and no holder is bound.
     */
    private var items: List<BaseListModel>? = null
    /**
     * Set by setHeaderCount and subtracted from the adapter position for the GalaxyItem tag only.
     * It has no effect on item lookup or item count.
     */
    private var headerCount = 0
    private val fragment: BaseFragment = mFragment

    companion object Factory

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder returns a BaseViewHolder for every view
        // type.
        bindViewHolder(holder as BaseViewHolder<BaseListModel>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun setHeaderCount(count: Int) {
        headerCount = count
    }

    fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseListModel> {
        // The numbers here must stay in step with getItemViewType: 1 is no data, 2 is football, 3
        // is basketball, 4 is an error, and any unknown type falls back to no data.
        return when (viewType) {
            1 -> {
                // 无数据
                NoDataViewHolder.create(parent, mFragment = fragment)
            }
            2 -> {
                // 足球
                FootballVH.create(fragment, parent, false) as BaseViewHolder<BaseListModel>
            }
            3 -> {
                // 篮球
                BasketballVH.create(fragment, parent) as BaseViewHolder<BaseListModel>
            }
            4 -> {
                // 请求异常
                ErrorViewHolder.create(fragment, parent)
            }
            else -> {
                // 默认加载无数据
                NoDataViewHolder.create(parent, mFragment = fragment)
            }
        }
    }

    fun bindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        // Only match rows receive the GalaxyItem tag under R.id.divider. No-data and error holders
        // just get their item.
        if (holder is FootballVH || holder is BasketballVH) {
            val data = items?.get(position)
            holder.itemView.setTag(
                R.id.divider,
                GalaxyItem(
                    "内容列表区域",
                    data?.refreshId,
                    data?.id,
                    "match",
                    position - headerCount,
                    "S"
                )
            )
            holder.bindData(data)
        } else {
            holder.bindData(items?.get(position))
        }
    }

    override fun getItemCount(): Int {
        return when {
            items != null -> items!!.size
            else -> 0
        }
    }

    /**
     * An AppMatchInfoModel with lotteryCategoryId 1 gives type 2, and one with id 2 gives type 3.
     * Any other category, any other model, or a null item falls through to type 1 (no data). An
     * ErrorStatusModel gives type 4.
     */
    override fun getItemViewType(position: Int): Int {
        // 通过实体来判断类型
        val item = items?.get(position)
        if (item is AppMatchInfoModel) {
            when (item.lotteryCategoryId) {
                1 -> return 2
                2 -> return 3
            }
        }
        if (item is ErrorStatusModel) {
            // 请求异常
            return 4
        }
        return 1
    }

    /**
     * Only replaces the list reference. It sends no change notification, so the rows update after
     * a notify call elsewhere.
     */
    fun setItems(list: List<BaseListModel>?) {
        this.items  = list
    }
}
