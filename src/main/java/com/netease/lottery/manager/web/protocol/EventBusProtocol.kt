/*
 * Forwards payment-related EventBus events to the page in the fragment's web view as named
 * messages. Subscription follows the fragment's view lifecycle: it registers on create and
 * unregisters on destroy. viewLifecycleOwner is read in init, so the fragment's view must already
 * exist when this object is built.
 */
package com.netease.lottery.manager.web.protocol

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.netease.lottery.event.CloseNumberRechargeEvent
import com.netease.lottery.event.PayEvent
import com.netease.lottery.manager.web.fragment.BaseNEWebFragment
import com.netease.sdk.view.WebViewContainer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 订阅EventBus，接受event后，调用对应的jse方法
 */
class EventBusProtocol(private val fragment: BaseNEWebFragment, private val webView: WebViewContainer?) {

    private val observer = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun registerEventBus() {
            // Registers the outer protocol, not this observer, because the @Subscribe methods are
            // declared on the outer class.
            EventBus.getDefault().register(this@EventBusProtocol)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregisterEventBus() {
            EventBus.getDefault().unregister(this@EventBusProtocol)
        }
    }

    init {
        fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
    }

    @Subscribe
    fun onPayEvent(event: PayEvent) {
        // With a null web view the event is dropped.
        webView?.sendMessage("callPayEvent", event.type)
    }

    @Subscribe
    fun onPayEvent(event: CloseNumberRechargeEvent) {
        // This message carries no payload.
        webView?.sendMessage("closeNumberRecharge", null)
    }
}
