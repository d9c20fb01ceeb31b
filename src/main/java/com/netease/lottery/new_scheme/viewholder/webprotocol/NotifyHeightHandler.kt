/*
 * Answers the page's "notifyHeight" call by setting the web view's layout height to the reported
 * dp value, converted to pixels.
 */
package com.netease.lottery.new_scheme.viewholder.webprotocol

import com.netease.lottery.manager.web.protocol.WebProtocol
import com.netease.lottery.util.SystemUtil
import com.netease.sdk.view.WebViewContainer
import com.netease.sdk.web.scheme.ReplyCallback

class NotifyHeightHandler(private val webView: WebViewContainer) : WebProtocol<Int> {

    override fun getParamType(): Class<Int>
        = Int::class.java
    override fun getName(): String
        = "notifyHeight"

    // Resizes the web view to the content height reported by the page
    override fun invoke(height: Int?, reply: ReplyCallback?) {
        if (height == null) {
            return
        }
        // Posted to the view so that the layout change runs on the UI thread. A height of zero or
        // less leaves the size as it is.
        webView.post(Runnable {
            if (height > 0) {
                val params = webView.layoutParams
                params.height = SystemUtil.dpToPx(webView.context, height.toFloat())
                webView.layoutParams = params
            }
        })
    }
}
