/*
 * Groups one list entry's creator, links, topic and match list.
 */
package com.netease.lottery.model

/**
 * Every parameter must be given; none has a default.
 */
data class TopicListModel (
        var typeId: String?,
        var typeCombineId : String?,
        var creator : CommunityUserInfo?,
        var link : List<CommunityLinkModel>?,
        var topic : TopicModel?,
        var hotMatchList : List<AppMatchInfoModel>?,
): BaseModel()
