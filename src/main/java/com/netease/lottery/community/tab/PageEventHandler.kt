/*
 * Forwards page events to the view model: refresh calls loadTopics(true) and load-more calls
 * loadTopics(false).
 */
package com.netease.lottery.community.tab

class PageEventHandler(private val vm: CommunityTabListPageVM) : CommunityTabPageEvent {
    override fun onLoadMore() {
        vm.loadTopics(false)
    }

    override fun onRefresh() {
        vm.loadTopics(true)
    }
}
