package com.netease.lottery.model

/**
 * A comment on a community topic: its author, text, likes (voteStatus/isLike = liked by the viewer,
 * voteNum) and the number of replies.
 */
data class CommentItemModel(
    var commentId: String? = null,
    var content: String? = null,
    var userInfo: CommunityUserInfo? = null,
    var voteStatus: Boolean = false,
    var isLike: Boolean? = null,
    var voteNum: Int? = null,
    var repliedNum: Int? = null,
) : BaseModel()
