/*
 * Carries one nullable integer, filter, that defaults to 0 rather than null.
 */
package com.netease.lottery.model

data class MatchSchemeFilterModel(
    var filter: Int? = 0
) : BaseListModel()
