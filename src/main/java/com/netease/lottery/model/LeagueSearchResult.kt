package com.netease.lottery.model

/**
 * Reply data of the database search: football and basketball hits apart.
 */
data class LeagueSearchResult(
    var footballSearch: LeagueSearchItem? = null,
    var basketBallSearch: LeagueSearchItem? = null,
) : BaseModel()
