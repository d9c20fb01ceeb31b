package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.GiftModel

/**
 * Body data of a chat message announcing a gift sent to the home (1) or away (2) side.
 */
data class ChatGiftMessageModel(
    var content: GiftModel? = null
) : BodyDataModel()
