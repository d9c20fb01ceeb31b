package com.netease.lottery.model

/**
 * One category tab of the database page: its countries and the competitions under them.
 */
data class Category(
    var categoryId: Long = 0,
    var categoryName: String? = null,
    var nameZh: String? = null,
    var countryList: List<Country>? = null,
    var competitionList: List<Competition> = emptyList(),
) : BaseModel()
