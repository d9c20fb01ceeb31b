/*
 * Lets a web page set the surprise-match value of the live-remind settings held in
 * LiveRemindManager.liveRemindData.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.lottery.competition.LiveRemind.LiveRemindManager
import com.netease.lottery.model.LiveRemindModel
import com.netease.lottery.util.MainThreadPoster
import com.netease.sdk.web.scheme.ReplyCallback

class LiveRemindSurpriseMatchProtocol : WebProtocol<LiveRemindSurpriseMatchProtocol.LiveRemindSurpriseMatchParam> {
    override fun getParamType(): Class<LiveRemindSurpriseMatchParam> {
        return LiveRemindSurpriseMatchParam::class.java
    }

    override fun getName(): String {
        return "setLiveRemindSurpriseMatch"
    }

    override fun invoke(param: LiveRemindSurpriseMatchParam?, callback: ReplyCallback?) {
        // When no model is held yet, the call changes nothing.
        val remindModel: LiveRemindModel? = LiveRemindManager.liveRemindData.value
        remindModel?.let {
            // A missing param or a missing surpriseMatch falls back to 0, so a call without that
            // field turns the setting to 0.
            val value = param?.surpriseMatch ?: 0
            it.surpriseMatch = value
            // The model is changed in place and then set again, so the holder receives it as a
            // fresh value.
            MainThreadPoster.getInstance().setValue(LiveRemindManager.liveRemindData, it)
        }
    }

    data class LiveRemindSurpriseMatchParam(val surpriseMatch: Int? = null, val remindMatch: Int? = null) {
        override fun toString(): String = "Param(surpriseMatch=$surpriseMatch, remindMatch=$remindMatch)"
    }
}
