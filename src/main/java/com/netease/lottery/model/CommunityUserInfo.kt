package com.netease.lottery.model

/**
 * A community user as shown beside topics and comments: name, avatar, level text and badge images
 * (VIP, chat level, vote level, rank text), whether the viewer follows them and whether they are
 * blocked.
 */
data class CommunityUserInfo(
    var userId: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var leveDesc: String? = null,
    var vipIcon: String? = null,
    var chatLevel: String? = null,
    var voteLevel: String? = null,
    var rank: String? = null,
    var isBlocked: Boolean? = null,
    var hasFollowed: Boolean? = null,
) : BaseModel()
