package com.netease.lottery.manager.web.protocol

import com.netease.sdk.web.scheme.ReplyCallback

/**
 * The answer channel of a [ProtocolHandler] call: what the handler sends goes back to the page
 * through the bridge's reply. A handler may keep it and answer again later (follow changes).
 */
class JsCallback(private val reply: ReplyCallback?) {

    fun send(data: Any?) {
        reply?.onSuccess(data)
    }

    fun onResult(data: Any?) {
        send(data)
    }
}
