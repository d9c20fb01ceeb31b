/*
 * Pairs an editable filter-parameter list with a read-only thread list, both null by default.
 */
package com.netease.lottery.model

data class NumLotteryTabListModel(
    var filterParam:MutableList<FilterParamItem>? =null,
    var threadList:List<SelectProjectModel>? =null
)
