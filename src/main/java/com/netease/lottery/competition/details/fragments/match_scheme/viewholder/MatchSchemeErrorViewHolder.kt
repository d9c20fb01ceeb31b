/*
 * Renders the placeholder row that MatchSchemeDataLoader places in the list, driving a
 * NestedScrollNetworkErrorView by the model's errorStatus. The row shows either a loading state, a
 * network error with a retry action, or a no-data message. Retry calls fetchData(true) on the
 * fragment given to create, but only when that fragment is a MatchSchemeFragment.
 */
package com.netease.lottery.competition.details.fragments.match_scheme.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.fragments.match_scheme.MatchSchemeFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ErrorStatusModel
import com.netease.lottery.widget.nested.NestedScrollNetworkErrorView
import com.netease.lottery.widget.recycleview.BaseViewHolder

/**
 * 方案列表错误页
 */
class MatchSchemeErrorViewHolder : BaseViewHolder<BaseListModel> {
    companion object {
        fun create(mFragment: BaseFragment, parent: ViewGroup): MatchSchemeErrorViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.match_scheme_error_page, parent, false)
            return MatchSchemeErrorViewHolder(view, mFragment)
        }
    }

    private var errorModel: ErrorStatusModel? = null
    val fragment: BaseFragment

    override fun bindData(data: BaseListModel?) {
        // Other row types hide the item instead of showing an empty error view.
        if (data !is ErrorStatusModel) {
            itemView.visibility = View.GONE
            return
        }
        errorModel = data
        //3加载中，1网络错误，6无数据
        when (data.errorStatus) {
            3 -> itemView.findViewById<NestedScrollNetworkErrorView>(R.id.vErrorLayout).showLoading(true)
            1 -> itemView.findViewById<NestedScrollNetworkErrorView>(R.id.vErrorLayout).setErrorContent(
                    0, R.mipmap.network_error, R.mipmap.no_data, itemView.resources.getString(R.string.default_network_error),
                    null
            ) {
                // For any other fragment type, the retry tap does nothing.
                if (fragment is MatchSchemeFragment) {
                    fragment.fetchData(true)
                }
            }
            // The no-data case passes no click action, so it offers no retry.
            6 -> itemView.findViewById<NestedScrollNetworkErrorView>(R.id.vErrorLayout).setErrorContent(
                    1, R.mipmap.network_error, R.mipmap.no_data,
                    itemView.resources.getString(R.string.competition_filter_no_data), null, null
            )
        }
    }

    constructor(view: View?, mFragment: BaseFragment) : super(view) {
        this.fragment = mFragment
    }
}
