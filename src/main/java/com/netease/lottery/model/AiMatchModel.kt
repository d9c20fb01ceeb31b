package com.netease.lottery.model

/**
 * A match offered for an AI plan (lotteryCategoryId 1 = football: home team first).
 */
data class AiMatchModel(
    var matchInfoId: Long? = null,
    var lotteryCategoryId: Int? = null,
    var matchTime: String? = null,
    var homeMatchTeam: TeamModelK? = null,
    var guestMatchTeam: TeamModelK? = null,
) : BaseListModel()
