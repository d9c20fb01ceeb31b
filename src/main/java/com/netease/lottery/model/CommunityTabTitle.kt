package com.netease.lottery.model

/**
 * 新版社区聚合页标题model
 */
data class CommunityTabTitle(
    //频道id
    var id: String?,
    //频道名
    var name: String?
) : BaseModel()
