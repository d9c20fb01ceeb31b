package com.netease.lottery.network.websocket.model

/**
 * Body data of a chat message that posts a red pocket.
 */
data class ChatGrabRedPackageMessageModel(
    var content: ChatGrabRedPackageModel? = null
) : BodyDataModel()
