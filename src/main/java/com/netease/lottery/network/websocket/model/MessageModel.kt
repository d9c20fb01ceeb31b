/*
 * Text message body that can also carry an AtUserInfo value.
 */
package com.netease.lottery.network.websocket.model

data class MessageModel(
    var content: String? = null,
    var atUserInfo: AtUserInfo? = null
) : BodyDataModel()
