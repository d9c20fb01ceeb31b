/*
 * Hosts the match-details web page in a nested-scroll web fragment. On top of the base protocols,
 * it adds three JS protocols: following a match, reporting screen and visible heights, and
 * toggling swiping of the parent pager.
 */
package com.netease.lottery.competition.details.fragments.web_fragment

import com.netease.lottery.competition.details.fragments.web_fragment.protocol.SetViewPagerScrollEnableProtocol
import com.netease.lottery.competition.details.fragments.web_fragment.protocol.WebViewScreenHeightProtocol
import com.netease.lottery.manager.web.fragment.NestedScrollWebFragment
import com.netease.lottery.manager.web.protocol.FollowMatchProtocol

/**
 * 赛事详情-内容容器
 *
 */
class CompetitionNestedScrollWebFragment : NestedScrollWebFragment() {
    /**
     * Read once, on first access, from the "match_id" argument. It falls back to 0 when the
     * arguments or the key are absent.
     */
    val matchId: Long by lazy { arguments?.getLong("match_id", 0) ?: 0 }

    override fun registerProtocols() {
        super.registerProtocols()
        addProtocol(FollowMatchProtocol(this, webView))
        addProtocol(WebViewScreenHeightProtocol(this, webView))
        addProtocol(SetViewPagerScrollEnableProtocol(this))
    }
}
