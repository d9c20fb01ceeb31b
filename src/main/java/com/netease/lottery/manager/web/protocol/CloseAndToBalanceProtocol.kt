/*
 * Handles closeAndToBalance: once the host activity is at least CREATED, it posts a UserInfoEvent,
 * redirects to the balance screen through MessageRedirectUtil and then finishes the activity, in
 * that order.
 */
package com.netease.lottery.manager.web.protocol

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.util.MessageRedirectUtil
import com.netease.sdk.web.scheme.ReplyCallback
import org.greenrobot.eventbus.EventBus

class CloseAndToBalanceProtocol(val activity: FragmentActivity?) : WebProtocol<Any> {
    
    override fun invoke(param: Any, callback: ReplyCallback?) {
        activity?.lifecycleScope?.launchWhenCreated {
            EventBus.getDefault().post(UserInfoEvent())
            // The redirect runs before finish(), so the activity handed to MessageRedirectUtil has
            // not yet been finished.
            MessageRedirectUtil.redirect(activity, MessageRedirectUtil.TYPE_BALANCE, null)
            activity?.finish()
        }
    }
    
    override fun getParamType(): Class<Any> {
        return Any::class.java
    }
    
    override fun getName(): String? {
        return "closeAndToBalance"
    }
}
