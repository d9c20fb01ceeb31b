/*
 * Names message queues by id and type string; the type string is the prefix of MessageTypeMap
 * keys.
 */
package com.netease.lottery.network.websocket.livedata

enum class MQ(var id: Int, var type: String) {
    MATCH_EVENT(1, "matchEvent"), // 赛事
    MATCH_LIVE(2, "matchLive"), // 比分
    LIVE_CHAT(3, "liveChat"), // 直播室聊天
    VIP_CHAT(4, "vipChat"), // VIP聊天
    COMMENT_EVENT(5, "commentEvent") // 比赛点评

}
