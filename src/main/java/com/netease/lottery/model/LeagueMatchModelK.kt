/*
 * Describes one league by its ids and name, plus a selection flag that starts false.
 */
package com.netease.lottery.model

data class LeagueMatchModelK(
    var leagueId: Long? = null,               //赛事ID
    var leagueMatchCode: Long? = null,        //赛事简称ID
    var leagueName: String? = null,           //赛事名称
    var isSelect: Boolean = false,            //代表是否被选中
) : BaseModel()
