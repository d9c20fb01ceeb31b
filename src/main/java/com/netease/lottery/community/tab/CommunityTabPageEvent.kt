/*
 * Both events default to doing nothing. Implementers override only what they handle.
 */
package com.netease.lottery.community.tab

/**
 * 社区话题列表的页面事件：下拉刷新与加载更多。
 */
interface CommunityTabPageEvent {
    fun onRefresh() {}

    fun onLoadMore() {}
}
