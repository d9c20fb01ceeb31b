/*
 * Holds one draw record: red and blue numbers and draw time as strings, game type, nested award
 * data, and an isExpend flag that starts false.
 */
package com.netease.lottery.model

data class HistoryPrizeModelItem(
    //蓝球开奖号码
    var blue: String? = null,
    //难度
    var degree: String? = null,
    //彩种
    var gameType: Int? = null,
    var numGameAwardVo: NumGameAwardVo? = null,
    //开奖时间
    var prizeTime: String? = null,
    //红球开奖号码
    var red: String? = null,
    //彩期
    var testNum: String? = null,
    //是否扩展显示
    var isExpend: Boolean = false
) : BaseListModel()
