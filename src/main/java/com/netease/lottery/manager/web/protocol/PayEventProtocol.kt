/*
 * Pushes each PayEvent type from the EventBus into the web page as a callPayEvent message. The
 * init block hooks an observer into the fragment's view lifecycle. That observer registers this
 * object with EventBus on ON_CREATE and unregisters it on ON_DESTROY. Calling invoke does nothing.
 */
package com.netease.lottery.manager.web.protocol

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.netease.lottery.event.PayEvent
import com.netease.lottery.manager.web.fragment.BaseNEWebFragment
import com.netease.sdk.view.WebViewContainer
import com.netease.sdk.web.scheme.ReplyCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PayEventProtocol(private val mFragment: BaseNEWebFragment, private val webViewContainer: WebViewContainer?) : WebProtocol<Any> {

    override fun getName(): String? {
        return null
    }

    override fun invoke(param: Any?, callback: ReplyCallback?) {
    }

    override fun getParamType(): Class<Any> {
        return Any::class.java
    }

    @Subscribe
    fun onPayEvent(event: PayEvent) {
        webViewContainer?.sendMessage("callPayEvent", event.type)
    }

    // Keeps the event bus subscription tied to the fragment's view lifecycle
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun registerEventBus() {
            // The outer instance is registered because it holds the @Subscribe method, and the
            // observer object has none.
            EventBus.getDefault().register(this@PayEventProtocol)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregisterEventBus() {
            EventBus.getDefault().unregister(this@PayEventProtocol)
        }
    }

    init {
        // lifecycleObserver is already set here because Kotlin runs initializers in declaration
        // order. viewLifecycleOwner needs the fragment's view to exist when the protocol is built.
        mFragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }
}
