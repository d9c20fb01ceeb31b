package com.netease.lottery.model

/**
 * The search hits of one sport.
 */
data class LeagueSearchItem(
    var totalHits: Int? = null,
    var list: List<LeagueResult>? = null,
) : BaseModel()
