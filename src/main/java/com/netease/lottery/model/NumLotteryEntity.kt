/*
 * Holds draw data for one number lottery: ball numbers, prize times, pool, trend-chart and filter
 * links. Every property is a nullable var defaulting to null, so an instance can be built with no
 * arguments.
 */
package com.netease.lottery.model

data class NumLotteryEntity(
    var blue: String? = null,
    var blueBallStatsVo: BlueBallStatsVo? = null,
    var degree: String? = null,
    var gameName: String? = null,
    var gameType: Int? = null, //彩票类型
    var icon: String? = null,
    var prizeTime: String? = null,
    var nextPrizeTime: String? = null,
    var poolMoney: PoolMoney? = null,//奖池金额
    var red: String? = null,
    var redData: RedData? = null,
    var totalData: TotalData? = null,
    var runChatUrl: String? = null, //走势图地址
    var filterUrl: String? = null,
    var testNum: String? = null  //试机号码
)
