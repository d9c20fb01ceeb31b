package com.netease.lottery.model

/**
 *首页--抽奖
 *@param expiredTime 抽奖过期时间
 *@param hasDrawLottery 是否有抽奖资格
 *@param tips 抽奖文案
 *@param icon 礼物的ICON
 *@param title 首页PopWindow的提示文案
 */
data class DrawLotteryModel(
    var expiredTime: Int? = null,
    var hasDrawLottery: Boolean? = null,
    var tips: String? = null,
    var icon: String? = null,
    var title: String? = null
) : BaseModel()
