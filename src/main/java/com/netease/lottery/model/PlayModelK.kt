package com.netease.lottery.model

/**
 * 玩法类型的封装,玩法下有多个投注项
 */
data class PlayModelK(
    var concede: String? = null,
    var playCode: String? = null,
    var playId: Long? = null,
    var playItemList: List<PlayItemModelK>? = null
) : BaseModel()
