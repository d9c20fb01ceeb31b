/*
 * Appends a CommentOverlay for one comment to the page's overlay list; as a SnapshotStateList,
 * adding to it lets Compose readers of that list recompose.
 */
package com.netease.lottery.community.details

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.netease.lottery.compose.PageOverlay
import com.netease.lottery.model.CommentItemModel

class OpenCommentOverlayAction(
    private val pageOverlay: SnapshotStateList<PageOverlay>,
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
    private val comment: CommentItemModel,
    private val pageEvent: PageEvent,
) : () -> Unit {
    override fun invoke() {
        // A null commentId is passed on as an empty string, so the overlay is always built.
        val overlay: CommentOverlay = CommentOverlay (pageState.topicId, comment.commentId ?: "", pageEvent = pageEvent)
        pageOverlay.add(overlay)
    }
}
