package com.netease.lottery.model

/**
 * A league (or a sport) in the match filter; isSelect is the user's choice.
 */
data class LeagueMatchModel(
    var leagueMatchId: Long? = null,
    var matchCount: Int? = null,
    var leagueName: String? = null,
    var isSelect: Boolean = false
) : BaseModel() {
    var leagueId: String? = null
    var leagueCode: String? = null
}
