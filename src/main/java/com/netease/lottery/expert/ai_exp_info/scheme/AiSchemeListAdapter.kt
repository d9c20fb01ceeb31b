/*
 * Feeds a RecyclerView from a list of BaseListModel rows and picks a holder by the class of each
 * row: plan rows get article-intro holders, section-title rows get title holders, and anything
 * else gets an empty holder. getItemViewType turns the row class into a code, and
 * onCreateViewHolder turns that code back into a holder, so the two when blocks must stay in step.
 * Diffing matches rows by id and compares their contents with equals only when both rows belong to
 * one of the two known classes.
 */
package com.netease.lottery.expert.ai_exp_info.scheme

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.AiSchemeListTitleModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ExpPlanModel
import com.netease.lottery.normal.ArticleIntroItemViewHolder
import com.netease.lottery.normal.NullViewHolder
import com.netease.lottery.widget.recycleview.BaseViewHolder

class AiSchemeListAdapter(private val fragment: BaseFragment) :
    ListAdapter<BaseListModel, BaseViewHolder<BaseListModel>>(diffCallback) {
    companion object {
        
        /**
         * Rows of different classes, or of any class other than the two checked here, never count
         * as having the same contents, so such a row is rebound on every submitted list even when
         * its id matches.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<BaseListModel>() {
            override fun areContentsTheSame(oldItem: BaseListModel, newItem: BaseListModel): Boolean {
                return if (oldItem is ExpPlanModel && newItem is ExpPlanModel) {
                    oldItem == newItem
                } else if (oldItem is AiSchemeListTitleModel && newItem is AiSchemeListTitleModel) {
                    oldItem == newItem
                } else false
            }

            // Identity rests on id alone, so two rows of different classes with equal ids count as
            // the same item, and areContentsTheSame then decides whether to rebind it.
            override fun areItemsTheSame(oldItem: BaseListModel, newItem: BaseListModel): Boolean =
                oldItem.id == newItem.id
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseListModel>, position: Int) {
        // getOrNull passes null instead of throwing when position is outside the current list, so
        // holders must accept a null model.
        holder.bind(currentList.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseListModel> {
        // Codes come from getItemViewType; 100 and any other unmapped code fall through to
        // NullViewHolder.
        return when (viewType) {
            // Article holders receive the fragment's page info and a link info built from that
            // same page info.
            1 -> ArticleIntroItemViewHolder.create(
                parent,
                fragment.activity,
                fragment.getPageInfo(),
                fragment.getPageInfo().createLinkInfo()
            )

            3 -> AiSchemeListTitleVH.create(parent)

            else -> NullViewHolder.create(parent, fragment.activity)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (currentList.getOrNull(position)) {
            is ExpPlanModel -> 1
            is AiSchemeListTitleModel -> 3
            else -> 100
        }
    }
}
