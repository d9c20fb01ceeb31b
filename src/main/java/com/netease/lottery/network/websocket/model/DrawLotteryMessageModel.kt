package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.DrawLotteryModel

/**
 * 抽奖消息类
 */
data class DrawLotteryMessageModel(
    var content: DrawLotteryModel? = null
) : BodyDataModel()
