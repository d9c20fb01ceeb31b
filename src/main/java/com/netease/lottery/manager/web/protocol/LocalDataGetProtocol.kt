/*
 * Answers the page's getLocalData call by looking up the given key through the inherited
 * getLocalData and returning the result on the reply callback.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.lottery.model.BaseModel
import com.netease.sdk.web.scheme.ReplyCallback

class LocalDataGetProtocol : LocalDataProtocol<LocalDataGetProtocol.Param>() {

    override fun invoke(param: Param?, callback: ReplyCallback?) {
        // A missing Param or key is passed on as null.
        val data = getLocalData(param?.key)
        callback?.onSuccess(data)
    }

    override fun getParamType(): Class<Param> {
        return Param::class.java
    }

    override fun getName(): String {
        return "getLocalData"
    }

    data class Param(var key: String? = null): BaseModel()
}
