/*
 * Bridges follow-match events both ways between the page and the app-wide EventBus. A page call to
 * handle posts the event on the bus. onFollowMatchEvent forwards bus events to the page, except
 * the very instance this protocol posted, so the page is not echoed its own change. Bus
 * subscription follows the fragment's view lifecycle, which is observed from init.
 */
package com.netease.lottery.manager.web.protocol

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.lottery.event.FollowMatchEvent
import com.netease.lottery.manager.web.fragment.BaseNEWebFragment
import com.netease.sdk.view.WebViewContainer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FollowMatchProtocol(
    private val fragment: BaseNEWebFragment,
    private val webView: WebViewContainer?
) :
    ProtocolHandler<FollowMatchEvent> {

    private val observer = object : DefaultLifecycleObserver {

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            EventBus.getDefault().register(this@FollowMatchProtocol)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            EventBus.getDefault().unregister(this@FollowMatchProtocol)
        }
    }

    /**
     * Holds the event posted from the page until the bus delivers it back; handle sets it and
     * onFollowMatchEvent clears it.
     */
    private var lastEvent: FollowMatchEvent? = null

    init {
        fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
    }

    override fun getEventType(): Class<FollowMatchEvent> {
        return FollowMatchEvent::class.java
    }

    override fun handle(param: FollowMatchEvent?, callback: JsCallback?) {
        // Keeps the exact instance handed to EventBus.getDefault().post, so onFollowMatchEvent can recognize it by
        // identity.
        if (param == null) return
        lastEvent = param
        EventBus.getDefault().post(param)
    }

    override fun getKey(): String {
        return "followMatch"
    }

    @Subscribe
    fun onFollowMatchEvent(event: FollowMatchEvent) {
        // the event posted by this protocol itself is not passed back to the page
        if (event === lastEvent) {
            // Cleared so later events are not compared against a stale instance. With greenrobot's
            // default posting mode, delivery runs synchronously on the posting thread, so this
            // usually happens inside the post call in handle.
            lastEvent = null
        } else {
            webView?.sendMessage("onFollowMatchEvent", event)
        }
    }
}
