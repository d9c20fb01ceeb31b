package com.netease.lottery.manager.web.protocol

import com.netease.sdk.web.scheme.ReplyCallback

/**
 * A page method in the handler form: [getKey] is its name, the params are parsed to
 * [getParamClass] (also called [getEventType]), and [handle] (or [doTransferProtocol]) answers
 * through a [JsCallback]. It is registered like any [WebProtocol].
 */
interface ProtocolHandler<T> : WebProtocol<T> {

    fun getKey(): String

    fun getParamClass(): Class<T> = getEventType()

    fun getEventType(): Class<T> = getParamClass()

    fun handle(param: T?, callback: JsCallback?) {
        doTransferProtocol(param, callback ?: JsCallback(null))
    }

    fun doTransferProtocol(param: T?, callback: JsCallback) {}

    override fun getName(): String? = getKey()

    override fun getParamType(): Class<T> = getParamClass()

    override fun invoke(param: T?, callback: ReplyCallback?) {
        handle(param, JsCallback(callback))
    }
}
