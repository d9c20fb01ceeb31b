package com.netease.lottery.model

/**
 * Every field except highlightSecond is nullable and defaults to null; highlightSecond falls back
 * to 0 seconds.
 */
data class BasketballLiveScore(
    var matchId: Long? = null, //比赛ID
    var status: String? = null, //赛程状态（英文缩写）
    var homeScore: Int? = null, //主队得分
    var guestScore: Int? = null, //客队得分
    var remainingTime: Long? = null, //当前赛程剩余时间
    var overStatus: Int? = null, //终节状态，该状态下赛程结束
    var timeStatus: Int? = null, //时间状态，0-加时比赛 1-正常流动计时（顺时针） 2-正常流动计时（逆时针）
    var statusEnum: Int? = null, //赛程状态（数字）
    var highlight: Int? = null,
    var highlightSecond: Int = 0, //秒
    var matchExplain: String? = null, //赛程说明
    var quarterScoreList: List<QuarterScore>? = null, //每节得分
) : BaseModel()
