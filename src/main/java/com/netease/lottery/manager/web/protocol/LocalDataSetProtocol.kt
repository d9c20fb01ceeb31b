/*
 * Stores a key and value sent by a page under the name setLocalData, through the inherited
 * setLocalData.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.lottery.model.BaseModel
import com.netease.sdk.web.scheme.ReplyCallback

class LocalDataSetProtocol: LocalDataProtocol<LocalDataSetProtocol.Param>() {

    override fun invoke(param: Param?, callback: ReplyCallback?) {
        // No reply is sent on the callback, and missing fields reach setLocalData as null.
        setLocalData(param?.key, param?.value)
    }

    override fun getParamType(): Class<Param> {
        return Param::class.java
    }

    override fun getName(): String {
        return "setLocalData"
    }

    data class Param(var key: String? = null, var value: String? = null): BaseModel()
}
