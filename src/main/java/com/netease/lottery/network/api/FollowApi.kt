/*
 * Sends follow and unfollow requests for matches and experts, and reports each outcome in two
 * ways: as a FollowEvent posted on the default EventBus and to an optional FollowListener. Both
 * public entry points return early when there is no Activity, then go through changeFollow, which
 * picks follow or unfollow from the current state. Following an expert may first show a one-time
 * dialog that offers expert push through FollowExpertApi. The preference that decides whether this
 * dialog appears is written by that object.
 */
package com.netease.lottery.network.api

import android.app.Activity
import android.text.TextUtils
import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBase
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.normal.Dialog.NormalDialog
import com.netease.lottery.util.PrefUtil
import org.greenrobot.eventbus.EventBus

/**
 * 关注、取消关注Api
 */
object FollowApi {

    /**
     * Callback that receives the same FollowEvent posted on the EventBus, after the toast has been
     * shown.
     */
    interface FollowListener {
        fun onResult(followEvent: FollowEvent)
    }

    /**
     * Only the activity is checked here; a null isFollow or id is filtered later in changeFollow,
     * and then no request is sent.
     */
    fun followMatch(
        activity: Activity?,
        isFollow: Boolean?,
        id: Long?,
        listener: FollowListener? = null
    ) {
        // 数据不完整
        if (activity == null) {
            return;
        }

        //关注或取消关注
        changeFollow(isFollow, id, "match", listener)
    }

    /**
     * @params id 专家id
     * @params isFollow 是否关注
     * @params listener 关注结果
     */
    fun promptFollowExpert(
        activity: Activity?,
        isFollow: Boolean?,
        id: Long?,
        listener: FollowListener? = null
    ) {
        // 数据不完整
        if (activity == null || id == null) {
            return;
        }

        // 是否已开启推送
        val followExpertOpen: Boolean =
            PrefUtil.getBoolean("follow_expert_open", false)

        // 是否已弹窗
        val followExpertOpenDialogShow: Boolean =
            PrefUtil.getBoolean("push_follow_expert_open_dialog_show", false)

        // 关注操作
        if (isFollow == false && !followExpertOpen && !followExpertOpenDialogShow) {

            // 弹窗标记
            PrefUtil.putBoolean("push_follow_expert_open_dialog_show", true)

            // 弹窗
            val dialog = NormalDialog.Builder(activity).run {
                setMessage("关注专家后默认开启推送方案更新通知，第一时间获取最新消息~")
                setNegativeButton("暂不开启", {})
                setPositiveButton("立即开启") {
                    // Passing false as the current push state makes FollowExpertApi ask the server
                    // to turn push on.
                    FollowExpertApi.followExpert(id, false)
                }
                build()
            }
            dialog.show()
        }

        //关注或取消关注
        changeFollow(isFollow, id, "expert", listener)
    }

    /**
     * 关注或取消关注
     * @params typeId 比赛或专家id
     * @params type 类型（match/expert）
     * @params isFollow 是否关注
     * @params listener 关注结果
     */
    private fun changeFollow(
        isFollow: Boolean?,
        typeId: Long?,
        type: String,
        listener: FollowListener?
    ) {
        // Nothing is sent or dispatched when either value is null, so the listener is not called
        // in that case.
        if (isFollow == null || typeId == null) {
            return
        }

        // 取消关注
        if (isFollow) {
            unfollow(typeId, type, listener)
        } else {
            follow(typeId, type, listener)
        }
    }

    //关注
    private fun follow(id: Long, type: String, listener: FollowListener?) {
        ApiClient.getService().followUser(id, type).enqueue(object : ApiCallback<ApiBase>() {
            override fun onError(code: Int, message: String) {
                // Falls back to the generic network-error string when the code equals
                // ErrorCodes.noneCode or the server sent no message.
                if (code == ErrorCodes.noneCode || TextUtils.isEmpty(message)) {
                    ToastManager.showToast(R.string.default_network_error)
                } else {
                    ToastManager.showToast(message)
                }
                // 错误码206009时按已关注处理
                val followEvent = FollowEvent(code == 206009, id, type, false)
                dispatchResult(followEvent, listener)
            }

            override fun onSuccess(result: ApiBase) {
                ToastManager.showToast("关注成功")
                val followEvent = FollowEvent(true, id, type)
                dispatchResult(followEvent, listener)
            }
        })
    }

    //取消关注
    private fun unfollow(id: Long, type: String, listener: FollowListener?) {
        ApiClient.getService().unfollowUser(id, type).enqueue(object : ApiCallback<ApiBase>() {
            override fun onError(code: Int, message: String) {
                if (code == ErrorCodes.noneCode || TextUtils.isEmpty(message)) {
                    ToastManager.showToast(R.string.default_network_error)
                } else {
                    ToastManager.showToast(message)
                }
                // A failed unfollow reports the item as still followed, with the fourth argument
                // false as in the follow error path.
                val followEvent = FollowEvent(true, id, type, false)
                dispatchResult(followEvent, listener)
            }

            override fun onSuccess(result: ApiBase) {
                ToastManager.showToast("取消关注成功")
                val followEvent = FollowEvent(false, id, type)
                dispatchResult(followEvent, listener)
            }
        })
    }

    /**
     * 分发结果
     */
    private fun dispatchResult(followEvent: FollowEvent, listener: FollowListener?) {
        // EventBus subscribers are notified before the listener.
        EventBus.getDefault().post(followEvent)
        listener?.onResult(followEvent)
    }

}
