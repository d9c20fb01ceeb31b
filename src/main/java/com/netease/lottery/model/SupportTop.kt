/*
 * Describes one ranked user entry whose fields are all mutable and null by default, extending
 * BaseModel.
 */
package com.netease.lottery.model

data class SupportTop(
    var avatar: String?=null, //头像
    var nickname: String? =null, //昵称
    var popularity: Int? =null, //助力人气
    var rank: Int? = null, //排名
    var userId: Int? = null
) : BaseModel()
