/*
 * Builds one lookup from a queue-and-message key to the reflect Type of that message's payload.
 * Each key is the MQ type string, an underscore and the message enum's id, for example liveChat_4
 * for CHAT_MESSAGE_ENTITY, matchEvent_101 for the football list and commentEvent_10 for
 * SurpriseEvent. The map is a mutable HashMap filled once when the object is first accessed, and a
 * lookup with an unregistered key returns null.
 */
package com.netease.lottery.network.websocket.livedata

/**
 * Both match list entries sit under the matchEvent prefix while the top score entry uses
 * matchLive, so the queue chosen here, not the message enum, sets the prefix.
 */
object MessageTypeMap {
//    typeMap[type名称_id] = model
    val typeMap = hashMapOf(
        "${MQ.MATCH_EVENT.type}_${MatchLive.MATCH_LIST_FOOTBALL.id}" to MatchLive.MATCH_LIST_FOOTBALL.java,
        "${MQ.MATCH_EVENT.type}_${MatchLive.MATCH_LIST_BASKETBALL.id}" to MatchLive.MATCH_LIST_BASKETBALL.java,
        "${MQ.MATCH_LIVE.type}_${MatchLive.MATCH_DETAIL_TOP_SCORE_LIVE.id}" to MatchLive.MATCH_DETAIL_TOP_SCORE_LIVE.java,
        "${MQ.LIVE_CHAT.type}_${LiveChat.CHAT_MESSAGE_ENTITY.id}" to LiveChat.CHAT_MESSAGE_ENTITY.java,
        "${MQ.LIVE_CHAT.type}_${LiveChat.ENTRANCE_NOTICE.id}" to LiveChat.ENTRANCE_NOTICE.java,
        "${MQ.LIVE_CHAT.type}_${LiveChat.LIVE_CHAT_CLOSE.id}" to LiveChat.LIVE_CHAT_CLOSE.java,
        "${MQ.LIVE_CHAT.type}_${LiveChat.TOP_ANNOUNCE.id}" to LiveChat.TOP_ANNOUNCE.java,
        "${MQ.LIVE_CHAT.type}_${LiveChat.BOTTOM_ANNOUNCE.id}" to LiveChat.BOTTOM_ANNOUNCE.java,
        "${MQ.LIVE_CHAT.type}_${LiveChat.BEABOUTTO_MATCH_ENTITY.id}" to LiveChat.BEABOUTTO_MATCH_ENTITY.java,
        "${MQ.LIVE_CHAT.type}_${LiveChat.CHAT_RESIDENTEXPERT_ENTITY.id}" to LiveChat.CHAT_RESIDENTEXPERT_ENTITY.java,
        "${MQ.LIVE_CHAT.type}_${LiveChat.GET_PRIZE_MESSAGE_ENTITY.id}" to LiveChat.GET_PRIZE_MESSAGE_ENTITY.java,
        "${MQ.LIVE_CHAT.type}_${LiveChat.DRAW_LOTTERY_MESSAGE_MODEL.id}" to LiveChat.DRAW_LOTTERY_MESSAGE_MODEL.java,
        "${MQ.LIVE_CHAT.type}_${LiveChat.CHAT_MATCH_VOTE_INFO.id}" to LiveChat.CHAT_MATCH_VOTE_INFO.java,
        "${MQ.LIVE_CHAT.type}_${LiveChat.CHAT_USER_MEDAL_UPDATE.id}" to LiveChat.CHAT_USER_MEDAL_UPDATE.java,
        "${MQ.LIVE_CHAT.type}_${LiveChat.CHAT_GROUP_BUY_SHARE.id}" to LiveChat.CHAT_GROUP_BUY_SHARE.java,
        "${MQ.COMMENT_EVENT.type}_${CommentEvent.SurpriseEvent.id}" to CommentEvent.SurpriseEvent.java

    )
}
