package com.netease.lottery.competition.details.fragments

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.netease.lottery.community.tab.CommunityTabListPage
import com.netease.lottery.community.tab.CommunityTabVM
import com.netease.lottery.compose.ComposeContainerFragment

/**
 * The match page's community tab: the community's topic list (channel "1"), shown as the community page shows a
 * channel.
 */
class MatchCommunityFragment : ComposeContainerFragment() {

    @Composable
    override fun MainComposeUI() {
        val tabs: CommunityTabVM = viewModel()
        CommunityTabListPage("1", tabs.state.currentPage, tabs.state)
    }
}
