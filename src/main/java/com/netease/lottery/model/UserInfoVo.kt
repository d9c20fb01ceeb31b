package com.netease.lottery.model

/**
 * Every field defaults to null, so absent values must be null-checked.
 */
data class UserInfoVo(
    //头像
    val avatar: String? = null,
    //回D值
    val chatPoint: Int? = null,
    //昵称
    val nickname: String? = null,
    //红黑币
    val redCurrency: Double? = null,
    //彩票代金券
    val ticketCount: Int? = null,
    //未读消息
    val unReadMessage: Int? = null,
    //用户id
    val userId: Int? = null,
) : BaseModel()
