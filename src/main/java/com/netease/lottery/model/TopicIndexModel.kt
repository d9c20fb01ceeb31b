package com.netease.lottery.model

/**
 *
 * @ClassName:      TopicIndexModel
 * @Description:     新帖子页接口
 */
data class TopicIndexModel(
    // 一级评论信息集合
    var commentInfoList: MutableList<CommentItemModel>?,
    // 热门评论
    var hotList: MutableList<CommentItemModel>?,
    var positionList: MutableList<CommentItemModel?>?,
    // 帖子详情
    var topicInfo: TopicInfo?,
    // 当前登录用户信息
    var userInfo: CommunityUserInfo?
) : BaseModel()
