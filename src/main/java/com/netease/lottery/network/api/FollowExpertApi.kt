/*
 * Turns push notifications for one expert on or off and reports the resulting state as a
 * FollowExpertEvent. The event is posted on the default EventBus and handed to an optional
 * listener. Callers pass the current push state, and the request asks for the opposite.
 */
package com.netease.lottery.network.api

import android.text.TextUtils
import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.event.FollowExpertEvent
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBase
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.PrefUtil
import org.greenrobot.eventbus.EventBus

object FollowExpertApi {

    interface FollowExpertListener {
        fun onResult(followExpertEvent: FollowExpertEvent)
    }

    // 专家id ； 当前是否已开启推送
    fun followExpert(id: Long, follow: Boolean, listener: FollowExpertListener? = null) {
        // follow is the current state, so !follow is the requested one; for example, follow=false
        // sends true and, on success, reports true.
        ApiClient.getService().setFollowExpertPush(id, !follow)
            .enqueue(object : ApiCallback<ApiBase>() {
                override fun onError(code: Int, message: String) {
                    if (code == ErrorCodes.noneCode || TextUtils.isEmpty(message)) {
                        ToastManager.showToast(R.string.default_network_error)
                    } else {
                        ToastManager.showToast(message)
                    }
                    // On error the event carries the unchanged state.
                    val followExpertEvent = FollowExpertEvent(follow, id)
                    dispatchResult(followExpertEvent, listener)
                }

                override fun onSuccess(result: ApiBase) {
                    if (!follow) {
                        ToastManager.showToast("开启专家推送")
                        // Only enabling writes this flag, which FollowApi reads to decide whether
                        // to offer its push dialog; turning push off leaves it as it is.
                        PrefUtil.putBoolean("follow_expert_open", true)
                    } else {
                        ToastManager.showToast("关闭专家推送")
                    }
                    val followExpertEvent = FollowExpertEvent(!follow, id)
                    dispatchResult(followExpertEvent, listener)
                }
            })
    }

    /**
     * 分发结果
     */
    private fun dispatchResult(
        followExpertEvent: FollowExpertEvent,
        listener: FollowExpertListener?
    ) {
        // 发到event中，进行广播
        EventBus.getDefault().post(followExpertEvent)
        //listener通知结果
        listener?.onResult(followExpertEvent)

    }
}
