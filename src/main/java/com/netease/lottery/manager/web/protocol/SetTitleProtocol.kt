/*
 * Sets the web view's title to the text a page sends.
 */
package com.netease.lottery.manager.web.protocol

import androidx.lifecycle.lifecycleScope
import com.netease.lottery.manager.web.fragment.BaseNEWebFragment
import com.netease.sdk.h5default.DefaultWebView
import com.netease.sdk.web.scheme.ReplyCallback

class SetTitleProtocol(mFragment: BaseNEWebFragment,vDefaultWebView: DefaultWebView) : WebProtocol<SetTitleProtocol.SetTitleParam> {
    private val fragment = mFragment
    private val webView = vDefaultWebView

    override fun getParamType(): Class<SetTitleParam> {
        return SetTitleParam::class.java
    }

    override fun getName(): String {
        return "setTitle"
    }

    data class SetTitleParam(val title: String? = null) {
        override fun toString(): String = "Param(title=$title)"
    }

    override fun invoke(param: SetTitleParam?, callback: ReplyCallback?) {
        // A call without a title changes nothing, while an empty string is still applied.
        val title = param?.title ?: return
        // The title is set on the main thread and waits until the fragment is at least created; it
        // is dropped if the fragment is destroyed first.
        fragment.lifecycleScope.launchWhenCreated {
            webView.setTitle(title)
        }
    }
}
