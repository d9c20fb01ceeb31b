/*
 * Wraps one ChatGroupBuyShareModel as content on top of BodyDataModel's fields.
 */
package com.netease.lottery.network.websocket.model

data class ChatGroupBuyShareMessageModel(var content: ChatGroupBuyShareModel? = null) : BodyDataModel()
