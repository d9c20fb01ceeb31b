/*
 * Adapts a list of BaseListModel items to rows. AppMatchInfoModel items get a football or
 * basketball holder by lotteryCategoryId, and everything else gets a NoDataViewHolder. setList
 * only stores the list, so the caller must notify the adapter afterwards.
 */
package com.netease.lottery.competition.surprise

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
import com.netease.lottery.widget.recycleview.BaseViewHolder

class SurpriseAdapter(private val fragment: BaseFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: List<BaseListModel>? = null

    fun setList(list: List<BaseListModel>?) {
        this.list = list
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    /**
     * Category 1 maps to TYPE_JCZQ and 2 to TYPE_JCLQ. Any other category or item type falls to
     * TYPE_OTHER.
     */
    override fun getItemViewType(position: Int): Int {
        val item = list?.get(position)
        if (item is AppMatchInfoModel && item.lotteryCategoryId == 1) {
            return TYPE_JCZQ
        }
        return if (item is AppMatchInfoModel && item.lotteryCategoryId == 2) {
            TYPE_JCLQ
        } else TYPE_OTHER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent,viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as BaseViewHolder<BaseListModel?>, position)
    }

    /**
     * The view type from getItemViewType picks the holder, and any unrecognised type also yields a
     * NoDataViewHolder, so every type gets a holder.
     */
    fun createHolder(parent: ViewGroup, type: Int): BaseViewHolder<BaseListModel?> {
        return when (type) {
            TYPE_JCZQ -> FootballVH.create(fragment, parent, false) as BaseViewHolder<BaseListModel?>
            TYPE_JCLQ -> BasketballVH.create(fragment, parent) as BaseViewHolder<BaseListModel?>
            else -> {
                NoDataViewHolder.create(parent,fragment) as BaseViewHolder<BaseListModel?>
            }
        }
    }

    fun bindViewHolder(holder: BaseViewHolder<BaseListModel?>, position: Int ){
        when {
            holder is FootballVH || holder is BasketballVH -> {
                val data = list?.get(position)
                // The tag is set before bindData and carries the item's refreshId, id and adapter
                // position under the R.id.divider key.
                holder.itemView.setTag(R.id.divider,GalaxyItem("内容列表区域",data?.refreshId,data?.id,"match",position,"S"))
                holder.bindData(data)

            }
            holder is NoDataViewHolder -> {
                holder.bindData(list?.get(position))
            }
        }
    }

    /**
     * View-type codes; this adapter relies only on their being distinct.
     */
    companion object {
        private const val TYPE_JCZQ = 2
        private const val TYPE_JCLQ = 3
        private const val TYPE_OTHER = 1
    }
}
