package com.netease.lottery.network.websocket.model

/**
 * 欢迎消息类
 */
data class EntranceNoticeModel(
    var content: EntranceNoticeDataContentModel? = null
) : BodyDataModel()
