/*
 * Sends a like or unlike for a comment when the user is logged in. After the server answers with
 * success, it emits a CommentLikesEvent that CommentListUpdater applies to lists holding that
 * comment.
 */
package com.netease.lottery.community.details

import android.content.Context
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.network.request
import com.netease.lottery.util.UserUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 评论点赞：sends the like, then tells every open list of the comment (CommentLikesEvents). */
object CommentVoteHelper {
    fun vote(context: Context, scope: CoroutineScope, commentId: String?, like: Boolean) {
        // A logged-out user is sent to login, and the vote is dropped rather than queued.
        if (!UserUtils.isLogin()) {
            LoginActivity.start(context)
            return
        }
        if (commentId == null) return
        scope.launch {
            request { voteComment(commentId, like) }.collect {
                if (it.code != ErrorCodes.SUCCESS) {
                    ToastManager.show(it.message)
                    return@collect
                }
                // This line is reached only on success. A failed answer shows its message and
                // emits nothing.
                CommentLikesEvents.emit(CommentLikesEvent(commentId, like))
            }
        }
    }
}
