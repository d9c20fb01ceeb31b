/*
 * Opens the reply overlay for one comment by pushing a CommentOverlay, built from the topic id and
 * this comment as root, onto the page's overlay list.
 */
package com.netease.lottery.community.details

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.netease.lottery.compose.PageOverlay
import com.netease.lottery.model.CommentItemModel

/** 打开该评论的评论浮层。 */
class AddCommentOverlayAction(
    private val pageOverlay: SnapshotStateList<PageOverlay>,
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
    private val item: CommentItemModel,
    private val pageEvent: PageEvent,
) : () -> Unit {
    override fun invoke() {
        // A null commentId is passed on as an empty root id.
        pageOverlay.add(
            CommentOverlay(
                pageState.topicId,
                rootId = item.commentId ?: "",
                pageEvent = pageEvent,
            )
        )
    }
}
