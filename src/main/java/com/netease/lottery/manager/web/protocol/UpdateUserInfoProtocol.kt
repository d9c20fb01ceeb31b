/*
 * Serves the web "updateUserInfo" request by posting a new UserInfoEvent on the default EventBus;
 * the parameter and the reply callback are never used.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.lottery.event.UserInfoEvent
import com.netease.sdk.web.scheme.ReplyCallback
import org.greenrobot.eventbus.EventBus

// 更新 H5 用户信息
class UpdateUserInfoProtocol : WebProtocol<Any> {

    override fun getName(): String {
        return "updateUserInfo"
    }

    override fun getParamType(): Class<Any> {
        return Any::class.java
    }

    override fun invoke(param: Any?, callback: ReplyCallback?) {
        EventBus.getDefault().post(UserInfoEvent())
    }
}
