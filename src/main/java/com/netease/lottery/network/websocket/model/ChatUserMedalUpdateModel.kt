package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.DialogModel

/**
 * 更新聊天内用户的勋章
 */
data class ChatUserMedalUpdateModel(var userId: Long? = null,
                                    var data: List<DialogModel>? = null) : BodyDataModel()
