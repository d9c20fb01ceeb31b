/*
 * Lets a page open a native screen: Param's numeric type and string param are handed to
 * MessageRedirectUtil.redirectWithInfo, together with the activity and LinkInfo given at
 * construction.
 */
package com.netease.lottery.manager.web.protocol

import android.app.Activity
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.model.BaseModel
import com.netease.lottery.util.MessageRedirectUtil
import com.netease.sdk.web.scheme.ReplyCallback

class OpenNativeActivityProtocol(private val activity: Activity?, private val linkInfo: LinkInfo?) :
    WebProtocol<OpenNativeActivityProtocol.Param> {

    override fun invoke(param: Param?, callback: ReplyCallback?) {
        // A missing type falls back to 0, and the callback is never answered.
        MessageRedirectUtil.redirectWithInfo(activity, param?.type?: 0, param?.param, linkInfo)
    }

    override fun getParamType(): Class<Param> {
        return Param::class.java
    }

    override fun getName(): String? {
        return "openNativeActivity"
    }

    data class Param(var type: Int? = null, var param: String? = null): BaseModel()
}
