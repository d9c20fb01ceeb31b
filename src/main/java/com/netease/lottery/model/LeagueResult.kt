package com.netease.lottery.model

/**
 * One competition found by the database search.
 */
data class LeagueResult(
    var competitionId: Long? = null,
    var sportType: Int? = null,
    var nameZh: String? = null,
    var logo: String? = null,
) : BaseModel()
