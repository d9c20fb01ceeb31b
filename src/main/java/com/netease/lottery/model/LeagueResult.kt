package com.netease.lottery.model

/**
 * One competition found by the database search.
 */
data class LeagueResult(
    var competitionId: Int? = null,
    var sportType: Int? = null,
    var nameZh: String? = null,
    var logo: String? = null,
    var matchCount: Long? = null,
) : BaseModel()
