/*
 * Event pairing a comment id with whether that comment is now liked.
 */
package com.netease.lottery.community.details

import com.netease.lottery.event.BaseEvent

data class CommentLikesEvent(
    val commentId: String,
    val isLike: Boolean
) : BaseEvent()
