/*
 * Renders one list row as a loading, network-error or empty state, chosen by the errorStatus code
 * of an ErrorStatusModel and drawn in a NestedScrollNetworkErrorView. The Factory inflates the row
 * and keeps the hosting fragment so that the retry click can call back into it. Rows bound with
 * any other model type are hidden.
 */
package com.netease.lottery.numLottery.main_tab.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ErrorStatusModel
import com.netease.lottery.numLottery.main_tab.NumLotteryFragment
import com.netease.lottery.widget.recycleview.BaseViewHolder

/**
 * The fragment is typed as BaseFragment, so retry only reaches loadData when the host really is a
 * NumLotteryFragment; any other host makes the click a no-op.
 */
class NumLotteryErrorViewHolder(view: View?, val fragment: BaseFragment) : BaseViewHolder<BaseListModel>(view) {
    companion object Factory {
        fun create(fragment: BaseFragment, parent: ViewGroup): NumLotteryErrorViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so layout params resolve.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.num_lottery_error_page, parent, false)
            return NumLotteryErrorViewHolder(view, fragment)
        }
    }

    private var errorModel: ErrorStatusModel? = null

    override fun bindData(model: BaseListModel) {
        // Any other model type only hides the row and leaves errorModel and the error view as they
        // were.
        if (model !is ErrorStatusModel) {
            itemView.visibility = View.GONE
            return
        }
        this.errorModel = model

        // Codes other than 3, 1 and 6 fall to the empty else branch, so the error view keeps
        // whatever a previous bind drew.
        when (model.errorStatus) {
            // 加载中
            3 -> {
                itemView.findViewById<com.netease.lottery.widget.nested.NestedScrollNetworkErrorView>(R.id.vErrorLayout).showLoading(true)
            }
            // 网络错误，点击重新加载
            1 -> {
                // The retry click reloads the number-lottery list.
                itemView.findViewById<com.netease.lottery.widget.nested.NestedScrollNetworkErrorView>(R.id.vErrorLayout).setErrorContent(
                    0,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    itemView.resources.getString(R.string.default_network_error),
                    null,
                    View.OnClickListener {
                        (fragment as? NumLotteryFragment)?.loadData(true)
                    }
                )
            }

            // 空数据
            6 -> {
                // Unlike code 1, this case passes no click listener, so tapping the empty state
                // does not reload.
                itemView.findViewById<com.netease.lottery.widget.nested.NestedScrollNetworkErrorView>(R.id.vErrorLayout).setErrorContent(
                    1,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    itemView.resources.getString(R.string.default_empty_text),
                    null,
                    null
                )
            }
            else -> {
            }
        }
    }
}
