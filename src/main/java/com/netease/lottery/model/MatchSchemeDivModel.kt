/*
 * Carries one nullable integer, divType, that defaults to 0 rather than null.
 */
package com.netease.lottery.model

data class MatchSchemeDivModel(
    var divType: Int? = 0
) : BaseListModel()
