/*
 * Applies each like or unlike event to the overlay's page state: a matching father comment is
 * copied with adjusted votes, then both comment lists go to CommentListUpdater.
 */
package com.netease.lottery.community.details

import kotlinx.coroutines.flow.FlowCollector

class LikesEventCollector(private val overlay: CommentOverlay) : FlowCollector<CommentLikesEvent> {
    override suspend fun emit(value: CommentLikesEvent) {
        overlay.pageState.fatherComment?.let {
            if (it.commentId == value.commentId) {
                // A null voteNum counts as 0, so an unlike on it gives -1.
                overlay.pageState.fatherComment = it.copy(
                    voteNum = (it.voteNum ?: 0) + if (value.isLike) 1 else -1,
                    isLike = value.isLike,
                    voteStatus = value.isLike
                )
            }
        }
        CommentListUpdater.update(overlay.pageState.commentList, value)
        CommentListUpdater.update(overlay.pageState.positionList, value)
    }
}
