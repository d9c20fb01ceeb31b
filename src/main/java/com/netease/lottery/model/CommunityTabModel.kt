package com.netease.lottery.model

/**
 * 新版社区聚合页model
 */
data class CommunityTabModel(
    //通知区域
    var noticeList:List<Notice>?,
    //红人信息
    var rewardList: List<RewardListModel>?,
    //关注用户列表
    var followList: List<CommunityUserInfo>?,
    //关注数
    var followNum: Int?,
    //话题列表
    var topicList: List<TopicListModel>?
) : BaseModel()
