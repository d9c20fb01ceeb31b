/*
 * Suspends until the overlay's loadInsertList returns; LaunchLoadMoreAction launches it.
 */
package com.netease.lottery.community.details

internal suspend fun loadMoreCoroutine(overlay: CommentOverlay) {
    overlay.loadInsertList()
}
