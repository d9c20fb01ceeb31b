package com.netease.lottery.model

/**
 * The database page of one sport: its categories (areas) and the one the server selects first.
 */
data class DatabaseModel(
    var categoryId: Long? = null,
    var categoryList: List<Category>? = null,
    var todayCompetitionList: List<Competition>? = null,
) : BaseModel()
