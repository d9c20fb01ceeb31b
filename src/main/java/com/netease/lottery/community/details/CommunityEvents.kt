package com.netease.lottery.community.details

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 社区关注事件：the details page and the user profile follow the same stream.
 */
object CommunityEvents {
    private val flow = MutableSharedFlow<FollowCommunityUserEvent>(extraBufferCapacity = 16)

    fun events(): SharedFlow<FollowCommunityUserEvent> = flow

    fun toLiveEvent(): SharedFlow<FollowCommunityUserEvent> = flow

    fun post(event: FollowCommunityUserEvent) = flow.tryEmit(event)
}
