/*
 * Lets a page close its host activity through closeWebView, deferring finish() until the
 * activity's lifecycle is at least CREATED; nothing happens when no activity was supplied.
 */
package com.netease.lottery.manager.web.protocol

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.netease.sdk.web.scheme.ReplyCallback

class CloseWebViewProtocol(val activity: FragmentActivity?) : WebProtocol<Any> {

    override fun invoke(param: Any?, callback: ReplyCallback?) {
        activity?.lifecycleScope?.launchWhenCreated {
            activity?.finish()
        }
    }

    override fun getParamType(): Class<Any> {
        return Any::class.java
    }

    override fun getName(): String? {
        return "closeWebView"
    }
}
