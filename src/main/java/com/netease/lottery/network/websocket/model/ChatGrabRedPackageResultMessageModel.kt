package com.netease.lottery.network.websocket.model

/**
 * Body data of a chat message telling who opened whose red pocket.
 */
data class ChatGrabRedPackageResultMessageModel(
    var content: ChatGrabRedPackageResultModel? = null
) : BodyDataModel()
