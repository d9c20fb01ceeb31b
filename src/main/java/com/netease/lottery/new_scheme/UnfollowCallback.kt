/*
 * Handles the result of an unfollow request. On success it hides loading, shows a toast, flips the
 * model's follow flag, redraws adapter item 0 and posts a page-wide refresh event.
 */
package com.netease.lottery.new_scheme

import com.netease.lottery.event.ExpFollowRefresh
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.ExpDetailModel
import com.netease.lottery.network.ApiCallback
import org.greenrobot.eventbus.EventBus

class UnfollowCallback(
    private val model: ExpDetailModel,
    private val fragment: NewSchemeDetailFragment
) : ApiCallback<ApiBase?>() {
    override fun onSuccess(base: ApiBase?) {
        fragment.showLoading(false)
        ToastManager.showToast("取消关注成功")
        model.hasFollowed = !model.hasFollowed
        NewSchemeDetailFragment.getAdapter(fragment)?.notifyItemChanged(0)
        EventBus.getDefault()
            .post(ExpFollowRefresh(ExpFollowRefresh.PAGE_ALL))
    }

    /**
     * On a message-only error it hides loading and shows a failure toast, leaving the follow flag
     * unchanged.
     */
    override fun onErrorMessage(message: String) {
        fragment.showLoading(false)
        ToastManager.showToast("取消关注失败")
    }
}
