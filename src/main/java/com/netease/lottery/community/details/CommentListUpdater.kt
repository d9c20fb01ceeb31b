package com.netease.lottery.community.details

import com.netease.lottery.model.CommentItemModel

object CommentListUpdater {
    /**
     * The comment with the event's id takes its like flag and its count moves by one (a null
     * count is 0), as LikesEventCollector does for the father comment.
     */
    fun update(list: MutableList<CommentItemModel>, event: CommentLikesEvent) {
        val index = list.indexOfFirst { it.commentId == event.commentId }
        if (index < 0) return
        val item = list[index]
        list[index] = item.copy(
            voteNum = (item.voteNum ?: 0) + if (event.isLike) 1 else -1,
            isLike = event.isLike,
            voteStatus = event.isLike
        )
    }
}
