package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.BaseListModel

/**
 * Description: 领奖消息
 */
data class GetPrizeMessageContentModel(
    var content: String? = null,    //文案
    var imageUrl: String? = null,   //头像
    var userId: Long? = null
) : BaseListModel()
