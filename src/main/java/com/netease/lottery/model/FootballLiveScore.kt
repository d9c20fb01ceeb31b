/*
 * Holds one football match's live state: scores, cards, corners, half-time scores, status and
 * timing, each field mutable and defaulting to null or 0, so an instance can be created empty and
 * filled in later.
 */
package com.netease.lottery.model

/**
 * As a data class, equals, hashCode and copy cover every constructor field, so two snapshots that
 * differ only in a countdown such as redCardLightSecond compare unequal.
 */
data class FootballLiveScore(
    var matchId: Long? = null,
    var matchInfoId: Long? = null,              // 赛事信息ID
    var status: String? = null,                //半场，完场，定义 枚举
    var homeScore: Int? = null,              //主队比分
    var guestScore: Int? = null,             //客队比分
    var homeRedCard: Int? = null,
    var guestRedCard: Int? = null,
    var homeYellowCard: Int? = null,
    var guestYellowCard: Int? = null,
    var halfScore: String? = null,            //半场比分
    var homeHalfScore: String? = null,            //主队半场比分
    var guestHalfScore: String? = null,            //客队半场比分
    var cornerKick: String? = null,        //角球 例：2:0
    var highlight: Int? = null,               //是否高亮，如进球 0正常显示；1：高亮背景
    var highlightSecond: Int = 0,        //进球闪烁时间 倒计时
    var cardHighlight: Int? = null,
    var matchExplain: String? = null,
    var statusEnum: Int? = null,
    var totalMin: Int? = null,
    var liveTime: Long? = null,              //当前时间
    var liveTimeSecond: Long = 0,      //计时刷新
    var homeCornerKick: Int? = null,
    var guestCornerKick: Int? = null,
    var yellowCardHighlight: Int? = null,
    var cornerKickStatus: Int? = null,
    var redCardLightSecond: Int = 0,
    var yellowCardLightSecond: Int = 0,
    var cornerKickLightSecond: Int = 0
) : BaseModel()
