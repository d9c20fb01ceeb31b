package com.netease.lottery.model

/**
 * An AI expert's plans: those still on sale and the finished ones.
 */
data class AiSchemeListModel(
    var inSaleList: List<ExpPlanModel>? = null,
    var outSaleList: List<ExpPlanModel>? = null,
) : BaseModel()
