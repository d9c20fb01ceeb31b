/*
 * Hosts the intelligence web page and adds only the screen-height protocol to the base protocols,
 * so the page can learn how much height lies below its top.
 */
package com.netease.lottery.competition.details.fragments.web_fragment

import com.netease.lottery.competition.details.fragments.web_fragment.protocol.WebViewScreenHeightProtocol
import com.netease.lottery.manager.web.fragment.NestedScrollWebFragment

/**
 * 情报-内容容器
 *
 */
class InformationNestedScrollWebFragment : NestedScrollWebFragment() {
    override fun registerProtocols() {
        super.registerProtocols()
        addProtocol(WebViewScreenHeightProtocol(this, webView))
    }
}
