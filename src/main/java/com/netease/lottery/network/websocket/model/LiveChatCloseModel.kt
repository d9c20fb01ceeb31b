package com.netease.lottery.network.websocket.model

/**
 * Description:关闭直播消息类
 */
data class LiveChatCloseModel(
    var content: String? = null
) : BodyDataModel()
