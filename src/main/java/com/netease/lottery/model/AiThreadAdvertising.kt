package com.netease.lottery.model

/**
 * The AI plans' promotion row of a list: one plan shown and how many free plans there are.
 */
data class AiThreadAdvertising(
    var selectExpertPlan: SelectProjectModel? = null,
    var freeThreadNum: Int? = null,
) : BaseListModel()
