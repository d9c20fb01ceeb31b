/*
 * A list view holder that shows one OrderStatModel. bindData ignores other model types, keeps the
 * bound model, and renders summary texts plus one ItemBetViewList row per play entry. The click
 * handler is set up once in init and reads the stored model, so the link always opens the page for
 * the most recently bound item. Factory.create inflates the row without attaching it to the
 * parent.
 */
package com.netease.lottery.competition.details.fragments.match_scheme.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.fragments.match_scheme.viewholder.bet.ItemBetViewList
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.OrderStatModel
import com.netease.lottery.widget.recycleview.BaseViewHolder

/**
 * 订单分析
 */
class OrderStatViewHolder(itemView: View, mFragment: Fragment) :
    BaseViewHolder<BaseListModel?>(itemView) {
    companion object Factory {
        fun create(mFragment: BaseFragment, parent: ViewGroup): OrderStatViewHolder {
            // Passing parent supplies layout params, while attachToRoot false leaves adding the
            // view to the list.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_orderstat, parent, false)
            return OrderStatViewHolder(view, mFragment)
        }
    }

    val fragment: Fragment = mFragment

    private var model: OrderStatModel? = null

    init {
        itemView.findViewById<TextView>(R.id.vWatchOrderstat).setOnClickListener {
            // Tapping does nothing until a model has been bound. After that, userOrderMatchStatId
            // is appended as the query value of the analysis page URL.
            model?.let {
                BaseBridgeWebFragment.startWebFragment(
                    fragment.activity,
                    "订单分析",
                    ApiUrls.webBaseUrl + "offline/analyzedetail.html?userOrderMatchStatId=" + it.userOrderMatchStatId
                )
            }
        }
    }


    override fun bindData(model: BaseListModel?) {
        // Any other type, including null, returns early and keeps the previous model and views.
        if (model !is OrderStatModel) return
        this.model = model
        renderModel(model)
    }

    //渲染model到ui
    private fun renderModel(model: OrderStatModel) {
        itemView.findViewById<TextView>(R.id.vOrderDes).text = model.threadCountStr
        itemView.findViewById<TextView>(R.id.vBuyTips).text = model.buyTips
        // The tips line is hidden when buyTips is null or empty.
        itemView.findViewById<TextView>(R.id.vBuyTips).visibility =
            if (model.buyTips.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The list is hidden only when isUnlockAnalyzeData is true. Both null and false show it.
        itemView.findViewById<LinearLayout>(R.id.vItemBetViewList).visibility =
            if (model.isUnlockAnalyzeData == true) View.GONE else View.VISIBLE
        //订单数据列表
        itemView.findViewById<LinearLayout>(R.id.vItemBetViewList).removeAllViews()
        // The container is cleared just before this so that a reused holder does not pile up rows
        // from earlier binds. A null list leaves it empty, and null entries are skipped.
        model.playVoList?.forEach { data ->
            if (data == null) return@forEach
            itemView.findViewById<LinearLayout>(R.id.vItemBetViewList)
                .addView(ItemBetViewList(itemView.context).apply {
                    bind(data)
                })
        }

    }
}
