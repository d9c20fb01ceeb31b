package com.netease.lottery.community.details

/** A community user was followed or unfollowed. */
data class FollowCommunityUserEvent(
    val userId: String?,
    val hasFollowed: Boolean?
)
