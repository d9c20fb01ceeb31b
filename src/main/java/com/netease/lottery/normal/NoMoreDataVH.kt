/*
 * Shows the end-of-list marker row, inflated from its own layout.
 */
package com.netease.lottery.normal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.Lottomat.R
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.NoMoreDataModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

class NoMoreDataVH(view: View) : BaseViewHolder<BaseListModel>(view) {

    companion object {
        fun create(parent: ViewGroup): BaseViewHolder<BaseListModel> {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_no_more_data_vh, parent, false)
            return NoMoreDataVH(view)
        }
    }

    override fun bindData(model: BaseListModel) {
        // Any other model hides the whole row; this method sets no visibility for
        // `NoMoreDataModel`, which keeps whatever the layout or an earlier binding set.
        if (model !is NoMoreDataModel) {
            itemView.visibility = View.GONE
        }
    }
}
