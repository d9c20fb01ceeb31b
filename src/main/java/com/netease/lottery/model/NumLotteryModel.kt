/*
 * Flat draw summary whose numbers, pool amount and times stay plain strings, unlike the nested
 * objects in NumLotteryEntity.
 */
package com.netease.lottery.model

data class NumLotteryModel(
    var blue: String? = null,
    var blue2: String? = null,
    var degree: String? = null,
    var drawLottery: Int? = null, //开奖状态
    var icon: String? = null,
    var numLotteryName: String? = null,
    var poolMoney: String? = null, //奖池金额
    var prizeTime: String? = null,
    var red: String? = null
)
