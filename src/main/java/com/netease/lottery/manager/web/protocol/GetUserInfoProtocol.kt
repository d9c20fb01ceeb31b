/*
 * Answers a page's getUserInfo call by replying with the headers from AppCommonUtil.buildHeaders;
 * any parameter is ignored.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.lottery.util.AppCommonUtil
import com.netease.sdk.web.scheme.ReplyCallback

class GetUserInfoProtocol : WebProtocol<Any> {
    override fun getParamType(): Class<Any> {
        return Any::class.java
    }

    override fun getName(): String {
        return "getUserInfo"
    }

    override fun invoke(param: Any?, callback: ReplyCallback?) {
        callback?.onSuccess(AppCommonUtil.buildHeaders())
    }
}
