/*
 * List item carrying a filter value, defaulting to 0, plus its parameter list.
 */
package com.netease.lottery.model

data class NumLotteryFilterModel(var filter: Int? = 0, var filterParam: List<FilterParamItem>? = null) : BaseListModel()
