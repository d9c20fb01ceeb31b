package com.netease.lottery.model

/**
 * The match a scheme page belongs to (category 2 and 6 are basketball: guest named first).
 */
data class MatchInfoModel(
    var matchInfoId: Long? = null,
    var categoryId: Int? = null,
    var homeName: String? = null,
    var guestName: String? = null,
) : BaseModel()
