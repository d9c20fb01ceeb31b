/*
 * Click handler, usable as a () -> Unit, that toggles the current user's vote on a comment.
 */
package com.netease.lottery.community.details

import android.content.Context
import com.netease.lottery.model.CommentItemModel
import kotlinx.coroutines.CoroutineScope

/*用户点赞*/
internal class CommentVoteClick(
    private val context: Context,
    private val scope: CoroutineScope,
    private val model: CommentItemModel,
) : () -> Unit {
    override fun invoke() {
        // Sends the opposite of voteStatus, so a comment whose voteStatus is true becomes a vote
        // of false.
        CommentVoteHelper.vote(context, scope, model.commentId, !model.voteStatus)
    }
}
