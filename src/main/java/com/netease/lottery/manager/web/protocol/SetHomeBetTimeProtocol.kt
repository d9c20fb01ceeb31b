/*
 * Handles the "setHomeBetTime" web call by saving the sent time to SpCache under "home_bet_time";
 * the callback is never invoked.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.lottery.model.BaseModel
import com.netease.lottery.util.SpCache

class SetHomeBetTimeProtocol : ProtocolHandler<SetHomeBetTimeProtocol.Param> {
    data class Param(var time: Long? = null) : BaseModel()

    override fun getKey(): String {
        return "setHomeBetTime"
    }

    override fun getParamClass(): Class<Param> {
        return Param::class.java
    }

    override fun doTransferProtocol(param: Param?, callback: JsCallback) {
        // A missing param or time is saved as 0L.
        SpCache.putLong("home_bet_time", param?.time ?: 0L)
    }
}
