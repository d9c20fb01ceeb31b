package com.netease.lottery.community.tab

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.lottery.compose.PageStatus

class CommunityTabListPageObserver(
    private val pageState: CommunityTabListPageVM.PageState,
    private val pageEvent: PageEventHandler,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // 30 * 60 * 1000 is 1,800,000 ms; a lastRefreshTime of 0 always passes this check.
        val now = System.currentTimeMillis()
        val last = pageState.lastRefreshTime
        // Reload when the data is older than 30 minutes or the page shows no data.
        if (now - last > 30 * 60 * 1000 || pageState.pageStatus == PageStatus.NoData) {
            pageEvent.onRefresh()
        }
    }
}
