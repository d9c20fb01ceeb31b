package com.netease.lottery.community.tab

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.netease.lottery.model.CommunityTabTitle

/**
 * 社区聚合页：the channel tabs, the page on show, and a channel asked for from outside (shown
 * once, then cleared by the page).
 */
class CommunityTabVM : ViewModel() {
    inner class PageState {
        val pagerList = mutableStateListOf<CommunityTabTitle>()
        var currentPage by mutableStateOf(0)
        var redirectTabId by mutableStateOf<String?>(null)
    }

    val state = PageState()
}
