/*
 * Holds a thread id with info and guide text, and also extends BodyDataModel.
 */
package com.netease.lottery.network.websocket.model

data class ChatGroupBuyShareModel(var threadId: Long? = null,
                                  var info: String? = null,
                                  var guide: String? = null) : BodyDataModel()
