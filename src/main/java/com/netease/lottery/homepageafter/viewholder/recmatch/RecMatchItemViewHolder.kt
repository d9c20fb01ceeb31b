/*
 * Binds one recommended match to the RecommendMatchView inside its inflated layout. The factory
 * inflates the row layout without attaching it to the parent. bindData ignores any model that is
 * not an AppMatchInfoModel, which leaves the view showing whatever was bound before.
 */
package com.netease.lottery.homepageafter.viewholder.recmatch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class RecMatchItemViewHolder(private val fragment: BaseFragment, view: View?)  : BaseViewHolder<BaseListModel>(view) {

    private var model: AppMatchInfoModel? = null

    override fun bindData(m: BaseListModel) {
        if (m !is AppMatchInfoModel) {
            return
        }
        model = m
        model?.let {
            // The view is looked up on every bind rather than kept in a field.
            itemView.findViewById<RecommendMatchView>(R.id.vItemMatchView).bindMatch(it)
        }
    }

    companion object RecMatchItemViewHolderFactory{
        fun createViewHolder(parent: ViewGroup, mFragment: BaseFragment): RecMatchItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rec_match_view, parent, false)
            return RecMatchItemViewHolder(mFragment, view)
        }
    }

}
