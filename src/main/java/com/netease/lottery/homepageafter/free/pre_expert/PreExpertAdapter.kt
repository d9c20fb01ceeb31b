/*
 * Backs the pre-expert list. Each model's runtime class picks a view type in getItemViewType,
 * createHolder builds the matching holder for that type, and bindHolder passes the model at that
 * position to the holder's bindData. The list comes from outside through setData, and the adapter
 * never notifies RecyclerView itself, so the caller must call a notify method after each setData.
 */
package com.netease.lottery.homepageafter.free.pre_expert

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.homepageafter.free.freeproject.viewholder.FreeProjectDividersViewHolder
import com.netease.lottery.homepageafter.free.freeproject.viewholder.NoFreeProjectViewHolder
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.DividersFreeProjectModel
import com.netease.lottery.model.FreeDataModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.normal.SelectProjectViewHolder
import com.netease.lottery.widget.recycleview.BaseViewHolder

class PreExpertAdapter(private val fragment: BaseFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ITEM_TOP = 0
        const val ITEM_MIDDLE = 1
        const val ITEM_ALL = 2
        /**
         * Fallback for any model class not matched in getItemViewType; such rows get the holder
         * built on the large no-data layout.
         */
        const val ITEM_LOADING = 4
    }

    /**
     * Built once from the fragment's context when the adapter is constructed, and reused for the
     * two layouts this adapter inflates itself.
     */
    private var inflater: LayoutInflater? = null
    private var models: MutableList<BaseListModel> = ArrayList()

    init {
        inflater = LayoutInflater.from(fragment.context)
    }

    //设置适配器的数据, 真正替换的地方
    fun setData(list: MutableList<BaseListModel>?) {
        // A null list keeps the current rows. Otherwise the old list is cleared and the passed
        // list itself, not a copy, becomes the backing list, so later changes to it show up on the
        // next notify.
        if (list == null) return
        models.clear()
        models = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun getItemViewType(pos: Int): Int {
        val model = models[pos]
        return when (model) {
            is FreeDataModel -> ITEM_TOP
            is DividersFreeProjectModel -> ITEM_MIDDLE
            is SelectProjectModel -> ITEM_ALL
            else -> ITEM_LOADING
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // The cast holds because createHolder returns a BaseViewHolder<BaseListModel> for every
        // view type.
        bindHolder(holder as BaseViewHolder<BaseListModel>, pos)
    }

    fun bindHolder(holder: BaseViewHolder<BaseListModel>, pos: Int) {
        val model = models[pos]
        holder.bindData(model)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        return when (viewType) {
            ITEM_TOP -> {
                PreExpertHeaderHolder.create(parent)
            }

            ITEM_MIDDLE -> {
                val itemView =
                    inflater?.inflate(R.layout.item_div_free, parent, false)
                FreeProjectDividersViewHolder(
                    fragment,
                    itemView
                )
            }

            ITEM_ALL -> {
                SelectProjectViewHolder.create(
                    parent,
                    fragment,
                    null
                )
            }

            else -> {
                val itemView = inflater?.inflate(R.layout.item_nodata_large, parent, false)
                NoFreeProjectViewHolder(fragment, itemView)
            }

        }
    }

}
