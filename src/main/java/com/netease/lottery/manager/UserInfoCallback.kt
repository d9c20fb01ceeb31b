/*
 * Handles the user-info request result: on error it reposts the stored user on the default
 * EventBus; on success with data it posts and saves the new user, but only while logged in.
 */
package com.netease.lottery.manager

import com.netease.lottery.model.ApiUserInfo
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.util.UserUtils
import org.greenrobot.eventbus.EventBus

class UserInfoCallback : ApiCallback<ApiUserInfo>() {

    override fun onErrorMessage(message: String?) {
        UserUtils.getUser()?.also { EventBus.getDefault().post(it) }
    }

    override fun onSuccess(api: ApiUserInfo?) {
        val data = api?.data ?: return
        if (!UserUtils.isLogin()) return
        EventBus.getDefault().post(data)
        UserUtils.saveUser(data)
    }
}
