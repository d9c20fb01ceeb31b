package com.netease.lottery.model

/**
 * A competition (league or cup) listed on the database page.
 */
data class Competition(
    var competitionId: Long? = null,
    var countryId: Long? = null,
    var name: String? = null,
    var nameZh: String? = null,
    var shortNameZh: String? = null,
    var logo: String? = null,
    var num: Int? = null,
    var sportType: Int? = null,
) : BaseModel()
