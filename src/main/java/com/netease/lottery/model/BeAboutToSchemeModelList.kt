/*
 * Pairs history and new SelectProjectModel lists with a count and tips string.
 */
package com.netease.lottery.model

data class BeAboutToSchemeModelList(
    var historyBeAboutTo: List<SelectProjectModel>,
    var newBeAboutTo: List<SelectProjectModel>,
    var newCount: Int,
    var tips: String,
) : BaseListModel()
