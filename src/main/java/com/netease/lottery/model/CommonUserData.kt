/*
 * Groups a user's avatar, nickname and id with lists of level entries.
 */
package com.netease.lottery.model

data class CommonUserData(
    var avatar: String? = null,
    var chatPourLevel: List<ChatPourLevel>? = null,
    var nickname: String? = null,
    var userId: Int? = null,
    var vipLevel: List<VipLevel>? = null
) : BaseModel()
