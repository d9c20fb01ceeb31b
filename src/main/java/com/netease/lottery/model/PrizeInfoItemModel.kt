/*
 * Holds a level, bet number and amount as nullable strings for list use.
 */
package com.netease.lottery.model

data class PrizeInfoItemModel(
    var level: String? = null,
    var betNum: String? = null,
    var amount: String? = null,
) : BaseListModel()
