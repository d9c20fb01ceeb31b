package com.netease.lottery.community.details

import android.content.Context

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.netease.lottery.compose.PageOverlay
import com.netease.lottery.model.CommentItemModel

import kotlinx.coroutines.CoroutineScope

/**
 * 回复评论点击事件
 */
internal class ReplyClickAction(private val onReplyClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onReplyClick()
    }
}

/**
 * Builds a click lambda; the comment input shows only when it is invoked, replying to model's
 * commentId under the overlay's root comment.
 */
internal fun ReplyClickAction(
    context: Context,
    overlay: CommentOverlay,
    model: CommentItemModel,
    scope: CoroutineScope,
    pageOverlay: SnapshotStateList<PageOverlay>,
) = {
    CommentInputDialog.show(
        context = context,
        topicId = overlay.getTopicId(),
        rootId = overlay.getRootId(),
        replyId = model.commentId,
        nickname = model.userInfo?.nickname,
        pageEvent = overlay.getPageEvent(),
        onCommentSent = CommentClickHandler(overlay, scope)
    )
}
