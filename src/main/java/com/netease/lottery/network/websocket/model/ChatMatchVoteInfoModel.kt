package com.netease.lottery.network.websocket.model

/**
 * Body data of a chat message that announces a match vote: its question and description.
 */
data class ChatMatchVoteInfoModel(
    var voteQuestion: String? = null,
    var voteDesc: String? = null
) : BodyDataModel()
