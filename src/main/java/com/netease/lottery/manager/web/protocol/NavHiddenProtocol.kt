/*
 * Lets a page switch the hosting web view into a bare full-page mode, with a transparent
 * background and the progress bar, navigation bar and back and close controls hidden.
 */
package com.netease.lottery.manager.web.protocol

import androidx.lifecycle.lifecycleScope
import com.netease.lottery.manager.web.fragment.BaseNEWebFragment
import com.netease.sdk.h5default.DefaultWebView
import com.netease.sdk.web.scheme.ReplyCallback

class NavHiddenProtocol(mFragment: BaseNEWebFragment, mWebView: DefaultWebView) : WebProtocol<Any> {
    private val fragment = mFragment
    private val webView = mWebView

    override fun getParamType(): Class<Any> {
        return Any::class.java
    }

    override fun getName(): String {
        return "navHidden"
    }

    override fun invoke(param: Any?, callback: ReplyCallback?) {
        // Runs the view changes on the main thread once the fragment is at least created; the
        // block is dropped if the fragment is destroyed first.
        fragment.lifecycleScope.launchWhenCreated {
            webView.setWebViewTransparent()
            webView.hideProgressBar()
            webView.hideNaviBar()
            webView.hideBackAndCloseView()
        }
    }
}
