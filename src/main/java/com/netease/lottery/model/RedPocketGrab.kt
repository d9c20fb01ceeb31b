package com.netease.lottery.model

/**
 * One grab of a chat red pocket: who took it and how much.
 */
data class RedPocketGrab(
    var userId: Long? = null,
    var name: String? = null,
    var avatar: String? = null,
    var red: Double? = null,
    var isSelf: Boolean? = null,
) : BaseModel()
