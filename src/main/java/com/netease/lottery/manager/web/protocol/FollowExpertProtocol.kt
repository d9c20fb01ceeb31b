/*
 * Bridges a web page's request to follow or unfollow an expert to FollowApi and replies with the
 * resulting state. When the user is signed out, the request is parked and the login screen opens.
 * While the fragment's view lives, the class listens on EventBus and replays the parked request
 * after a successful login.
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
import com.netease.lottery.network.api.FollowApi
import com.netease.lottery.util.AppCommonUtil
import com.netease.sdk.web.scheme.ReplyCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FollowExpertProtocol(mFragment: BaseNEWebFragment) :
    WebProtocol<FollowExpertProtocol.FollowExpertParam> {
    private val fragment = mFragment
    private var callback: ReplyCallback? = null
    /**
     * Holds at most one request waiting on login; a new call replaces it, just as it replaces
     * callback.
     */
    private var pendingParam: FollowExpertParam? = null

    override fun getParamType(): Class<FollowExpertParam> {
        return FollowExpertParam::class.java
    }

    override fun getName(): String {
        return "followExpert"
    }

    override fun invoke(param: FollowExpertParam?, callback: ReplyCallback?) {
        follow(param, callback)
    }

    private fun follow(param: FollowExpertParam?, cb: ReplyCallback?) {
        val expertId = param?.expertId
        val state = param?.hasFollow
        // Both fields are required, and a call missing either is dropped without any reply.
        if (expertId == null || state == null) {
            return
        }
        callback = cb
        // Cleared first, so a replay from onLoginEvent does not stay parked once it runs while
        // signed in.
        pendingParam = null
        if (!AppCommonUtil.isLoggedIn()) {
            LoginActivity.startWithLink(Lottery.getContext(), fragment.getPageInfo().createLinkInfo())
            // Retried from onLoginEvent once the user has logged in
            pendingParam = param
            return
        }
        FollowApi.promptFollowExpert(fragment.activity, state, expertId, object : FollowApi.FollowListener {
            override fun onResult(event: FollowEvent) {
                // Replies with the id and state reported by the follow event, not with the values
                // the page sent.
                callback?.onSuccess(FollowExpertParam(event.id, event.hasFollow))
            }
        })
    }

    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun registerEventBus() {
            EventBus.getDefault().register(this@FollowExpertProtocol)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregisterEventBus() {
            EventBus.getDefault().unregister(this@FollowExpertProtocol)
        }
    }

    /**
     * Lifecycle observers added late still receive the missed ON_CREATE, so registration happens
     * even when the view already exists.
     */
    init {
        fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        val login = event.isLogin
        // A null isLogin counts as a failed login and drops the parked request.
        if (login == null || !login) {
            pendingParam = null
            return
        }
        pendingParam?.let {
            follow(it, callback)
        }
    }

    data class FollowExpertParam(val expertId: Long? = null, val hasFollow: Boolean? = null) {
        override fun toString(): String = "Param(expertId=$expertId, hasFollow=$hasFollow)"
    }
}
