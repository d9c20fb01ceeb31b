/*
 * Bundles an integer type with an optional LiveChatBody; both fields default to null.
 */
package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.BaseModel

data class RedPackageAnimationModel(
    var type: Int? = null,
    var liveChatBody: LiveChatBody? = null,
) : BaseModel()
