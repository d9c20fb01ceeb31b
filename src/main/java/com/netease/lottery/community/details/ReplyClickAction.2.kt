package com.netease.lottery.community.details

import android.content.Context

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.netease.lottery.compose.PageOverlay
import com.netease.lottery.model.CommentItemModel

import kotlinx.coroutines.CoroutineScope

/**
 * Builds a click lambda; ContentInput.show runs only when it is invoked, replying to model's
 * commentId under the overlay's root comment.
 */
internal fun ReplyClickAction(
    context: Context,
    overlay: CommentOverlay,
    model: CommentItemModel,
    scope: CoroutineScope,
    pageOverlay: SnapshotStateList<PageOverlay>,
) = {
    ContentInput.show(
        context = context,
        topicId = overlay.getTopicId(),
        rootCommentId = overlay.getRootId(),
        replyId = model.commentId,
        nickname = model.userInfo?.nickname,
        pageEvent = overlay.getPageEvent(),
        onNewCommentStatic = CommentClickHandler(overlay, scope)
    )
}
