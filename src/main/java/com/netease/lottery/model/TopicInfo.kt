/*
 * Holds one topic as a mutable record of text, status codes and lists of plans, matches, images,
 * partitions and gifts.
 */
package com.netease.lottery.model

/**
 * All twenty-one properties are nullable without defaults, so each construction passes every
 * value; generated equals and copy ignore BaseModel state.
 */
data class TopicInfo (
        var commentNum : Int?,
        var content : String?,
        var contentStatus : Int?,
        var initContentStatus : Int?,
        var expertPlanList : List<SelectProjectModel>?,
        var matchInfoList : List<AppMatchInfoModel>?,
        var imgList : List<TopicImageModel>?,
        var partitionId : Int?,
        var partitionList: List<CommunityTabTitle>?,
        var giftList: List<CommunityGiftModel>?,
        var rewordInfo : RewordInfoModel?,
        var rewardType : Int?,
        var showLockContent : String?,
        var status: Int?,
        var title: String?,
        var time: String?,
        var area : String?,
        var topicId : String?,
        var typeData : String?,
        var typeId : Int?,
        var userId: Int?
): BaseModel()
