/*
 * Handles the page's cancelAccount call by posting an ExitAccountEvent on the default EventBus and
 * then finishing the host activity, both deferred until its lifecycle is at least CREATED.
 */
package com.netease.lottery.manager.web.protocol

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.netease.lottery.event.ExitAccountEvent
import com.netease.sdk.web.scheme.ReplyCallback
import org.greenrobot.eventbus.EventBus

class CancelAccountProtocol(val activity: FragmentActivity?) : WebProtocol<Any> {

    override fun invoke(param: Any?, callback: ReplyCallback?) {
        // With a null activity nothing is posted, and lifecycleScope cancels the block if the
        // activity is destroyed first.
        activity?.lifecycleScope?.launchWhenCreated {
            EventBus.getDefault().post(ExitAccountEvent())
            activity?.finish()
        }
    }

    override fun getParamType(): Class<Any> {
        return Any::class.java
    }

    override fun getName(): String? {
        return "cancelAccount"
    }
}
