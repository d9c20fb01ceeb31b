package com.netease.lottery.model

/**
 * The promotion row of the about-to-start plans: one plan shown and how many free plans there are.
 */
data class BeAboutThreadAdvertising(
    var selectExpertPlan: SelectProjectModel? = null,
    var freeThreadNum: Int? = null,
) : BaseListModel()
