/*
 * RecyclerView adapter for the free-project list. getItemViewType picks a view-type number from
 * each model's class, and createItemViewHolder turns that number into a holder. bindViewHolder
 * then passes the model at that position to the holder. The list is swapped in whole through
 * setModels, and a null list counts as empty. Any model class without a match gets type 4, which
 * falls through to an empty placeholder holder.
 */
package com.netease.lottery.homepageafter.free.freeproject

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.sub.CompetitionInfoViewHolder
import com.netease.lottery.homepageafter.free.freeproject.viewholder.FreeProjectDividersViewHolder
import com.netease.lottery.homepageafter.free.freeproject.viewholder.FreeProjectViewHolder
import com.netease.lottery.homepageafter.free.freeproject.viewholder.NoFreeProjectViewHolder
import com.netease.lottery.homepageafter.free.freeproject.viewholder.expert_predict_viewholder.ExpertPredictViewHolder
import com.netease.lottery.homepageafter.free.plan.FreeNewsViewHolder
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.CompetitionMatchModel
import com.netease.lottery.model.DividersFreeProjectModel
import com.netease.lottery.model.FreeProjectModel
import com.netease.lottery.model.NewsModel
import com.netease.lottery.model.NoFreeProjectModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.model.WhizPredictModel
import com.netease.lottery.normal.NullViewHolder
import com.netease.lottery.normal.SelectProjectViewHolder
import com.netease.lottery.widget.recycleview.BaseViewHolder

class FreeProjectAdapter(private val fragment: BaseFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held by reference and never copied. A null value is treated as an empty list by isListEmpty
     * and getItemCount.
     */
    private var models: List<BaseListModel>? = ArrayList()
    /**
     * Taken from the fragment's context when the adapter is constructed. Every inflate below that
     * uses it goes through a safe call.
     */
    private var inflater: LayoutInflater? = LayoutInflater.from(fragment.context)

    companion object {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds for every holder made here, because createItemViewHolder only returns
        // BaseViewHolder instances.
        bindViewHolder(holder as BaseViewHolder<BaseListModel>, position)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(group, viewType)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            // These type numbers must match the numbers returned by getItemViewType below.
            0 ->
                NoFreeProjectViewHolder(
                    fragment,
                    inflater?.inflate(R.layout.item_nofreeproiect, parent, false)
                )
            1 ->
                FreeProjectDividersViewHolder(
                    fragment,
                    inflater?.inflate(R.layout.item_div_free, parent, false)
                )
            2 -> SelectProjectViewHolder.create(parent, fragment, SelectProjectViewHolder.PAGE_FREE_PROJECT)
            3 ->
                FreeProjectViewHolder(
                    inflater?.inflate(
                        R.layout.free_item_project_layout,
                        parent,
                        false
                    ),
                    fragment
                )
            // Unlike the other types, this one inflates from the activity with no parent view.
            // Because the item is not attached to the list, the layout's root layout parameters
            // are not applied.
            5 -> CompetitionInfoViewHolder(
                fragment,
                LayoutInflater.from(fragment.activity).inflate(
                    R.layout.item_competition_info,
                    null
                ),
                0,
                true
            )
            6 -> ExpertPredictViewHolder.create(
                fragment,
                parent
            )
            7 -> FreeNewsViewHolder.createViewHolder(fragment, parent)
            else -> NullViewHolder.create(parent, fragment.activity)
        }
    }

    fun bindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        // A null entry is skipped, so the holder keeps whatever it last showed.
        if (models?.get(position) != null) {
            holder.bindData(models?.get(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        val model = models?.get(position)
        // The first matching class wins. For example, a NewsModel yields 7 and is later built by
        // FreeNewsViewHolder.
        return when (model) {
            is FreeProjectModel -> {
                3
            }
            is SelectProjectModel -> {
                2
            }
            is NoFreeProjectModel -> {
                0
            }
            is DividersFreeProjectModel -> {
                1
            }
            is CompetitionMatchModel -> {
                5
            }
            is WhizPredictModel -> {
                6
            }
            is NewsModel -> {
                7
            }
            else -> 4
        }
    }

    override fun getItemCount(): Int {
        // Returns 0 for both a null list and an empty list.
        return if (isListEmpty()) 0 else models?.size ?: 0
    }

    /**
     * 判断列表是否为空
     */
    fun isListEmpty(): Boolean {
        return models?.isEmpty() ?: true
    }

    /**
     * 设置新的Model列表
     */
    fun setModels(models: List<BaseListModel>?) {
        // Nothing is notified here, so the caller must tell the RecyclerView about the change for
        // it to show.
        this.models = models
    }
}
