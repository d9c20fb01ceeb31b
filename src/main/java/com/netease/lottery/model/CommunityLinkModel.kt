package com.netease.lottery.model

/**
 * Every field is nullable, so readers must handle absent values.
 */
data class CommunityLinkModel(
    //话题图片地址
    var msgImage: String?,
    //话题链接地址
    var msgLink: String?,
    //话题内容标题
    var msgTitle: String?,
    //跳转类型
    var redirectType: Int?,
    //类型
    var typeId: Int?
) : BaseModel()
