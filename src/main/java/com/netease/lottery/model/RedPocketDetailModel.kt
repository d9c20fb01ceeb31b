package com.netease.lottery.model

/**
 * A chat red pocket's detail: its sender, texts and the grabs; userReward is the signed-in user's
 * own share, worked out on the client.
 */
data class RedPocketDetailModel(
    var userId: Long? = null,
    var nickname: String? = null,
    var tip: String? = null,
    var grabInfo: String? = null,
    var desc: String? = null,
    var grabList: ArrayList<RedPocketGrab>? = null,
    var userReward: Int = 0,
) : BaseModel()
