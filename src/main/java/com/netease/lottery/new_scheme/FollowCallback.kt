/*
 * Handles the result of a follow request for an expert. On success it hides the fragment's loading
 * state, shows a toast, updates the model's follow flag, redraws adapter item 0 and posts a
 * page-wide follow refresh event.
 */
package com.netease.lottery.new_scheme

import com.netease.lottery.event.ExpFollowRefresh
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.ExpDetailModel
import com.netease.lottery.network.ApiCallback
import org.greenrobot.eventbus.EventBus

class FollowCallback(
    private val model: ExpDetailModel,
    private val fragment: NewSchemeDetailFragment
) : ApiCallback<ApiBase?>() {
    override fun onSuccess(base: ApiBase?) {
        fragment.showLoading(false)
        ToastManager.showToast("关注成功")
        // Flips the flag instead of setting it to true, so the result depends on the flag's value
        // before the request.
        model.hasFollowed = !model.hasFollowed
        NewSchemeDetailFragment.getAdapter(fragment)?.notifyItemChanged(0)
        EventBus.getDefault()
            .post(ExpFollowRefresh(ExpFollowRefresh.PAGE_ALL))
    }

    override fun onErrorMessage(message: String) {}
    override fun onError(code: Int, message: String) {
        fragment.showLoading(false)
        // Error 206009 is treated as already followed: the flag is set to true directly, and no
        // refresh event is posted.
        if (code == 206009) {
            ToastManager.showToast("已关注该专家")
            model.hasFollowed = true
            NewSchemeDetailFragment.getAdapter(fragment)?.notifyItemChanged(0)
            return
        }
        ToastManager.showToast("关注失败")
    }
}
