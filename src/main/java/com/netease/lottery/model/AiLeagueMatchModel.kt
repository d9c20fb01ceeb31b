/*
 * BaseListModel subtype grouping AiMatchModel entries under one league; defaults are zero, empty
 * string or empty list, not null.
 */
package com.netease.lottery.model

data class AiLeagueMatchModel(
    var leagueMatchId: Long? = 0,
    var leagueMatchName: String? = "",
    var lotteryCategoryId: Int? = 0,
    var matchNum: Int? = 0,
    var matchVoList: List<AiMatchModel>? = emptyList()
) : BaseListModel()
