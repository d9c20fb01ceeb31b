/*
 * Answers a page's login request with the user's headers, opening the login screen first when the
 * user is signed out. The waiting callback is kept in a field and answered from onLoginEvent,
 * which receives events only between the ON_CREATE and ON_DESTROY of the fragment's view.
 */
package com.netease.lottery.manager.web.protocol

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.web.fragment.BaseNEWebFragment
import com.netease.lottery.util.AppCommonUtil
import com.netease.sdk.web.scheme.ReplyCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoginProtocol(mFragment:BaseNEWebFragment): WebProtocol<Any> {
    private val fragment=mFragment
    /**
     * Non-null only while a reply is waiting on login.
     */
    private var callback:ReplyCallback?=null

    override fun getParamType(): Class<Any> {
        return Any::class.java
    }

    override fun getName(): String {
        return "login"
    }

    override fun invoke(param: Any?, mCallback: ReplyCallback?) {
        callback=mCallback
        if(AppCommonUtil.isLoggedIn()){
            callback?.onSuccess(AppCommonUtil.buildHeaders())
            // Cleared so that a later LoginEvent does not reply a second time.
            callback=null
        }else{
            // Fixed source details passed to the login screen for a request coming from the web
            // view.
            val linkInfo = LinkInfo()
            linkInfo._rec_column = ""
            linkInfo._rec_pm = ""
            linkInfo._rec_pt = "BaseWebView"
            linkInfo.plat = "10"

            LoginActivity.startWithLink(fragment.activity,linkInfo)
        }
    }
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun registerEventBus(){
            val owner= fragment.viewLifecycleOwner
            val mLifeRegistry=owner.lifecycle
            Log.e("BBBBBBBB","registerEventBus ${mLifeRegistry.currentState}")
            EventBus.getDefault().register(this@LoginProtocol)
        }
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unregisterEventBus() {
            val owner= fragment.viewLifecycleOwner
            val mLifeRegistry=owner.lifecycle
            Log.e("BBBBBBBB","unregisterEventBus ${mLifeRegistry.currentState}")
            EventBus.getDefault().unregister(this@LoginProtocol)
        }
    }
    init {
        // Observers added late still receive the missed ON_CREATE, so the EventBus subscription
        // starts even when the view already exists.
        fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // Events that arrive with no waiting request are ignored.
        val pending = callback ?: return
        // Cleared before replying, so one request gets at most one reply; if login did not
        // succeed, the page gets no reply.
        callback = null
        // The login state is read from AppCommonUtil rather than from the event.
        if (AppCommonUtil.isLoggedIn()) {
            pending.onSuccess(AppCommonUtil.buildHeaders())
        }
    }
}
