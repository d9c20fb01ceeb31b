/*
 * Lets the page follow or unfollow an expert, asking the user to log in first when needed.
 * handleFollow keeps the page's callback. When the user is logged out, it opens login and parks
 * the request in pendingParam. A LoginEvent from the bus then replays the request, or drops it if
 * login did not succeed. FollowApi reports the result, which is sent to the page as a new Param.
 */
package com.netease.lottery.manager.web.protocol

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.netease.lottery.app.Lottery
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.web.fragment.BaseNEWebFragment
import com.netease.lottery.model.BaseModel
import com.netease.lottery.util.UserUtils
import com.netease.lottery.network.api.FollowApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FollowProtocol(private val fragment: BaseNEWebFragment) :
    ProtocolHandler<FollowProtocol.Param> {

    /**
     * Used for both request and reply; a request is acted on only when both fields are non-null.
     */
    data class Param(var expertId: Long? = null, var hasFollow: Boolean? = null) : BaseModel()

    private val observer = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun registerEventBus() {
            EventBus.getDefault().register(this@FollowProtocol)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregisterEventBus() {
            EventBus.getDefault().unregister(this@FollowProtocol)
        }
    }

    /**
     * Latest page callback, read by the FollowApi listener when the result arrives rather than
     * captured per request.
     */
    private var callback: JsCallback? = null
    /**
     * Set only while waiting for login.
     */
    private var pendingParam: Param? = null


    init {
        fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
    }

    override fun getEventType(): Class<Param> {
        return Param::class.java
    }

    private fun handleFollow(param: Param?, callback: JsCallback?) {
        if (param?.expertId != null && param.hasFollow != null) {
            this.callback = callback
            // Clearing here means a replay from onLoginEvent consumes the parked request, so a
            // second LoginEvent does not repeat it.
            pendingParam = null
            if (!UserUtils.isLogin()) {
                // The request then waits for the LoginEvent that login produces.
                LoginActivity.startWithLink(Lottery.getContext(), fragment.pageInfo.createLinkInfo())
                pendingParam = param
                return
            }
            FollowApi.promptFollowExpert(
                fragment.activity,
                param.hasFollow,
                param.expertId,
                object : FollowApi.FollowListener {
                    override fun onResult(event: FollowEvent) {
                        // The reply carries the event's id and follow state, not the request's
                        // values.
                        this@FollowProtocol.callback?.send(Param(event.id, event.hasFollow))
                    }
                })

        }
    }

    override fun handle(param: Param?, callback: JsCallback?) {
        handleFollow(param, callback)
    }

    override fun getKey(): String {
        return "followExpert"
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // The != true test treats a null isLogin the same as a logout.
        if (event.isLogin != true) {
            pendingParam = null
        } else {
            pendingParam?.let {
                handleFollow(it, callback)
            }
        }
    }
}
