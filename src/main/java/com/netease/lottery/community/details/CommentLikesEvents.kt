package com.netease.lottery.community.details

import com.netease.lottery.model.CommentItemModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 评论点赞事件：a like changed on one page shows on every open list of the same comments.
 */
object CommentLikesEvents {
    private val flow = MutableSharedFlow<CommentLikesEvent>(extraBufferCapacity = 16)

    fun events(): SharedFlow<CommentLikesEvent> = flow

    suspend fun emit(event: CommentLikesEvent) = flow.emit(event)

    fun applyTo(list: MutableList<CommentItemModel>, event: CommentLikesEvent) =
        CommentListUpdater.update(list, event)
}
