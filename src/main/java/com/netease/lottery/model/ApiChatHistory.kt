package com.netease.lottery.model

import com.netease.lottery.network.websocket.model.BodyModel

/**
 * Reply of a page of a chat room's messages, oldest first.
 */
data class ApiChatHistory(
    var data: List<BodyModel?>? = null
) : ApiBase()
