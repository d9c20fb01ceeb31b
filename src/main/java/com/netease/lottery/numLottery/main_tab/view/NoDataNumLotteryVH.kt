/*
 * A view holder for the list's end marker that stretches its item to fill the space below the
 * items above it; createViewHolder inflates its layout without attaching it.
 */
package com.netease.lottery.numLottery.main_tab.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.util.SystemUtil
import com.netease.lottery.widget.recycleview.BaseViewHolder

class NoDataNumLotteryVH (itemView: View) : BaseViewHolder<BaseListModel>(itemView) {

    override fun bindData(model: BaseListModel?) {
        // Height is the screen height minus 200dp for each position past 2, minus 50dp, but never
        // less than mMoreText's current height; at position 3 that is the screen height minus
        // 250dp.
        val layoutParams = itemView.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        (SystemUtil.getScreenHeight(itemContext)- SystemUtil.dpToPx(itemContext, 200.0f)*(adapterPosition-2)- SystemUtil.dpToPx(itemContext, 50.0f)).also { remainHeight->
            layoutParams.height = Math.max(remainHeight, itemView.findViewById<TextView>(R.id.mMoreText).height)
        }
        itemView.layoutParams = layoutParams
    }

    companion object{
        fun createViewHolder(mFragment: BaseFragment,parent: ViewGroup): NoDataNumLotteryVH{
            LayoutInflater.from(parent.context).inflate(R.layout.item_nodata_num_lottery_viewholder,parent,false).also { view->
                return NoDataNumLotteryVH(view)
            }
        }
    }

}
