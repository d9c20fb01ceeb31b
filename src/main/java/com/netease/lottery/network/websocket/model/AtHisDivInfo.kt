package com.netease.lottery.network.websocket.model

/**
 * Body data of the divider between the history and the new messages; content, when present, is
 * shown in place of the plain line.
 */
data class AtHisDivInfo(
    var content: String? = null
) : BodyDataModel()
