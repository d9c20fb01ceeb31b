/*
 * Renders the full-width error or empty page inside the follow list. Any model other than
 * ErrorStatusModel hides the row. A logged-out user sees a login prompt whose click sends an entry
 * event and opens LoginActivity with a link built from the fragment's pageInfo. A logged-in user
 * sees a text that depends on errorStatus.
 */
package com.netease.lottery.competition.main_tab2.follow.page_2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ErrorStatusModel
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.widget.NetworkErrorView
import com.netease.lottery.widget.recycleview.BaseViewHolder

class ErrorViewHolder(itemView: View, val fragment: BaseFragment) : BaseViewHolder<BaseListModel>(itemView) {
    private var model: ErrorStatusModel? = null
    override fun bindData(model: BaseListModel?) {
        // The row is hidden for these models, but nothing here makes it visible again when it is
        // later bound to an ErrorStatusModel.
        if (model !is ErrorStatusModel) {
            itemView.visibility = View.GONE
            return
        }
        this.model = model
        // The login check comes first, so a logged-out user sees the login prompt whatever
        // errorStatus holds.
        if (!AppCommonUtil.isLoggedIn()) {
            itemView.findViewById<NetworkErrorView>(R.id.mNetworkErrorView).setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data, itemView.resources.getString(R.string.login), itemView.resources.getString(R.string.login_click), object : View.OnClickListener {
                override fun onClick(v: View?) {
                    GalaxyEvents.sendEntryEvent(fragment.pageInfo, "登录", "内容列表区域")
                    LoginActivity.startWithLink(fragment.activity, fragment.pageInfo.createLinkInfo("内容列表区域", "10"))
                }
            })
        } else if (this.model?.errorStatus == 2) {
            itemView.findViewById<NetworkErrorView>(R.id.mNetworkErrorView).setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data, "您还没有关注赛事", null, null)
        } else if (this.model?.errorStatus == 6) {
            itemView.findViewById<NetworkErrorView>(R.id.mNetworkErrorView).setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data, itemView.resources.getString(R.string.competition_filter_no_data), null, null)
        }
    }

    companion object {
        fun create(fragment: BaseFragment, parent: ViewGroup): ErrorViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.competition_follow_error_page, parent, false)
            return ErrorViewHolder(view, fragment)
        }
    }
}
