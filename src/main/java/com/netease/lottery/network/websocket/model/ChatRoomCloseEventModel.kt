/*
 * Pairs nullable text content with an optional AtUserInfo; both fields default to null.
 */
package com.netease.lottery.network.websocket.model

data class ChatRoomCloseEventModel(
    var content: String? = null,
    var atUserInfo: AtUserInfo? = null,
) : BodyDataModel()
