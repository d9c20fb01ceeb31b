package com.netease.lottery.model

/**
 * 投注项的封装类
 */
data class PlayItemModelK(
    var odds: Double? = null,
    var playItemCode: String? = null,
    var playItemId: Long? = null,
    var playItemName: String? = null
) : BaseModel()
