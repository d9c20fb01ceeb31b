/*
 * Row for items the competition adapter does not show as a football or basketball match. It
 * stretches to fill the space left below its own top.
 */
package com.netease.lottery.competition.main_tab2.page_2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.recycleview.BaseViewHolder
import kotlin.math.max

class NoDataViewHolder constructor(itemView: View) : BaseViewHolder<BaseListModel>(itemView) {
    override fun bind(model: BaseListModel?) {
        val layoutParams = itemView.layoutParams
        layoutParams.height = -1
        layoutParams.width = -1
        itemView.layoutParams = layoutParams
        // The final height is measured after layout. With the row at top 300 and height 1000, it
        // becomes 700, but never less than the mMoreText height. The bound model is not read.
        itemView.post {
            layoutParams.height = max(
                itemView.height - itemView.top,
                itemView.findViewById<TextView>(R.id.mMoreText).height
            )
            itemView.layoutParams = layoutParams
        }
    }

    companion object {
        fun create(parent: ViewGroup, mFragment: BaseFragment): NoDataViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_nodata_viewholder, parent, false)
            return NoDataViewHolder(view)
        }
    }
}
