package com.netease.lottery.model

/**
 * 用户社区数据，点赞评论
 */
data class UserForumProfile (
    val userInfo: CommunityUserInfo?,
    val reward: ForumReward?,
    val topicList: List<TopicListModel>?,
    val commentList: List<ForumUserCommentListVo>?): BaseModel()
