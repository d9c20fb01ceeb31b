/*
 * Wraps NumLotteryFilterView as a list row. A tab click is forwarded to
 * NumLotteryFragment.showFilter(position, true) only when the host fragment is a
 * NumLotteryFragment. Binding pushes the model's filter value into the view's selected tab.
 */
package com.netease.lottery.numLottery.main_tab.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.NumLotteryFilterModel
import com.netease.lottery.numLottery.main_tab.NumLotteryFragment
import com.netease.lottery.widget.recycleview.BaseViewHolder

class NumLotteryFilterVH(view: View?, val fragment: Fragment) : BaseViewHolder<BaseListModel>(view) {
    private var model: NumLotteryFilterModel? = null

    init {
        // The listener is set once per holder in init, so a recycled holder keeps the same
        // callback and only its bound data changes.
        itemView.findViewById<NumLotteryFilterView>(R.id.vFilter).setListener(object : NumLotteryFilterView.OnTabSelectListener {
            override fun onTabSelected(position: Int) {
                (fragment as? NumLotteryFragment)?.showFilter(position, true)
            }
        })
    }

    companion object Factory {
        fun create(fragment: BaseFragment, parent: ViewGroup): NumLotteryFilterVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_num_lottery_filter, parent, false)
            return NumLotteryFilterVH(view, fragment)
        }
    }

    override fun bindData(model: BaseListModel) {
        // Rows bound with other model types keep the tab state of their previous bind.
        if (model !is NumLotteryFilterModel) return
        this.model = model

        // A null filter leaves the tab highlight from the previous bind untouched.
        model.filter?.let {
            itemView.findViewById<NumLotteryFilterView>(R.id.vFilter).setSelectedTab(it)
        }
    }
}
