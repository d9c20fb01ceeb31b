/*
 * Forwards a page's purchaseThread payload onto EventBus as a PurchaseThread event for its
 * subscribers; a null payload is dropped, and the page gets no reply.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.lottery.event.PurchaseThread
import com.netease.sdk.web.scheme.ReplyCallback
import org.greenrobot.eventbus.EventBus

class PurchaseThreadProtocol : WebProtocol<PurchaseThread> {
    override fun getParamType(): Class<PurchaseThread> {
        return PurchaseThread::class.java
    }

    override fun invoke(param: PurchaseThread?, callback: ReplyCallback?) {
        if (param == null) {
            return
        }
        EventBus.getDefault().post(param)
    }

    override fun getName(): String {
        return "purchaseThread"
    }
}
