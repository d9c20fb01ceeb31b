/*
 * Handles the "setLiveRemindSurpriseMatch" web call by writing the two sent values onto the
 * current live-remind model and handing it to LiveRemindStore.updateValue; nothing is returned to
 * the page.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.lottery.competition.LiveRemind.LiveRemindManager
import com.netease.lottery.model.BaseModel
import com.netease.lottery.util.LiveRemindStore

class SetLiveRemindSurpriseMatchProtocol: ProtocolHandler<SetLiveRemindSurpriseMatchProtocol.Param> {
    data class Param(
        var surpriseMatch: Int? = null,
        var remindMatch: Int? = null
    ) : BaseModel()

    override fun getKey(): String {
        return "setLiveRemindSurpriseMatch"
    }

    override fun getParamClass(): Class<Param> {
        return Param::class.java
    }

    override fun doTransferProtocol(param: Param?, callback: JsCallback) {
        val liveRemindModel = LiveRemindManager.liveRemindData.value
        // If liveRemindData holds no value yet, the call does nothing.
        liveRemindModel?.let {
            // The model is changed in place before being passed on, and a missing value becomes 0.
            it.surpriseMatch = param?.surpriseMatch ?: 0
            it.remindMatch = param?.remindMatch ?: 0

            LiveRemindStore.updateValue(LiveRemindManager.liveRemindData, it)
        }
    }
}
