/*
 * Lists match score message kinds with id, type tag and payload Type, which may be null.
 */
package com.netease.lottery.network.websocket.livedata

import com.google.gson.reflect.TypeToken
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.CompetitionModel
import java.lang.reflect.Type

enum class MatchLive(val id: Int, val type: String, val java: Type?) {
    /**
     * The anonymous TypeToken subclass keeps the generic List<AppMatchInfoModel> type that a plain
     * class literal would erase.
     */
    MATCH_LIST_FOOTBALL(101, "matchListFootball", object : TypeToken<List<AppMatchInfoModel>>() {

    }.type),

    MATCH_LIST_BASKETBALL(102, "matchListBask", object : TypeToken<List<AppMatchInfoModel>>() {
    }.type),

    /**
     * A null Type means the entry carries no model Type.
     */
    MATCH_DETAIL_TEXT_LIVE(103, "matchDetailTextLive", null),

    MATCH_DETAIL_STATS_LIVE(104, "matchDetailStatsLive", null),

    MATCH_DETAIL_TOP_SCORE_LIVE(105, "matchDetailTopScoreLive", CompetitionModel::class.java)

}
