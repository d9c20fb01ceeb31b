package com.netease.lottery.network.websocket.model

/**
 * 欢迎语
 */
data class WelcomTipModel(
    var content: String? = null
) : BodyDataModel()
