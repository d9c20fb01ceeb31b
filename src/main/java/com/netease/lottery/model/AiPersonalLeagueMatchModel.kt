package com.netease.lottery.model

/**
 * The leagues and matches an AI plan can be ordered for, per tab: football, basketball, single
 * market (football) and single market basketball; a tab shows only when its flag is true.
 */
data class AiPersonalLeagueMatchModel(
    var soccerShow: Boolean? = null,
    var basketballShow: Boolean? = null,
    var singleMarket: Boolean? = null,
    var singleMarketBasketballShow: Boolean? = null,
    var soccerLeagueList: List<AiLeagueMatchModel>? = null,
    var basketballLeagueList: List<AiLeagueMatchModel>? = null,
    var singleMarketLeagueList: List<AiLeagueMatchModel>? = null,
    var singleMarketBasketballLeagueList: List<AiLeagueMatchModel>? = null,
) : BaseModel()
