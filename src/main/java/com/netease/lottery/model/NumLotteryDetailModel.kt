/*
 * Holds one number-lottery detail record as plain data; every property is nullable and defaults to
 * null, so an instance can be built with no arguments and filled in field by field.
 */
package com.netease.lottery.model

/**
 * As a data class, equals, hashCode and copy use only these constructor properties, not inherited
 * ones; selection is the only val, so it can be set only at construction or through copy.
 */
data class NumLotteryDetailModel(
    var awardTip: String? = null,
    var blue: String? = null,
    var blueBallStatsVo: BlueBallStatsVo? = null,
    var degree: String? = null,
    var gameName: String? = null,
    var gameType: Int? = null,
    var icon: String? = null,
    var nextPrizeTime: String? = null,
    var numGameAwardVo: NumGameAwardVo? = null,
    var poolMoney: PoolMoney? = null,
    var prizeTime: String? = null,
    var red: String? = null,
    var redData: RedData? = null,
    var totalData: TotalData? = null,
    val selection: SelectionModel? = null,
    var runChatUrl: String? = null,
    var filterUrl: String? = null,     // 筛选页地址
    var testNum: String? = null
) : BaseListModel()
