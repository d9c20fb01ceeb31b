package com.netease.lottery.community.details

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** 新评论事件：an open comment overlay reloads when a comment was posted. */
object CommentEventBus {
    private val flow = MutableSharedFlow<String?>(extraBufferCapacity = 16)

    val events: SharedFlow<String?> = flow
}
