package com.netease.lottery.community.details

import com.netease.lottery.model.CommunityUserInfo

/**
 * 详情页事件：the details page (CommunityDetailsFragment) overrides what it handles; a comment
 * overlay without a page gets `object : PageEvent {}`, where every event does nothing.
 */
interface PageEvent {

    /**
     * Set true by the sort and filter actions after they changed the page state: the comment list
     * is asked for again from its start, with the state's sort and mode.
     */
    var reload: Boolean
        get() = false
        set(value) {
            if (value) onSortChanged(true)
        }

    fun onRefresh() {}

    /**
     * The comment list's footer: the next page of comments (onSortChanged without a reset; the
     * details page's onSortChanged is its loadMore).
     */
    fun refresh() = onSortChanged(false)

    fun onLoadMore() {}

    fun onRetry() {}

    fun onAvatarClick(uuid: String?) {}

    fun onAvatarClick(user: CommunityUserInfo?) = onAvatarClick(user?.userId)

    fun onLevelClick(user: CommunityUserInfo?) {}

    fun onFollowClick(user: CommunityUserInfo?) {}

    fun onRewarded() = onRefresh()

    fun notifyCommentAdded(commentId: String?) {}

    fun onSortChanged(reset: Boolean) {}

    suspend fun scrollToComment(commentId: String) {}
}
