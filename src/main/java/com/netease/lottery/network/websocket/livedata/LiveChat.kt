/*
 * Lists live chat room message kinds, each with a numeric id, a type tag and the Type of its
 * payload model. MessageTypeMap builds its keys from MQ.LIVE_CHAT.type plus these ids, so the id,
 * not the type string, selects the model there. A new entry gets a map lookup only once it is
 * added to MessageTypeMap.
 */
package com.netease.lottery.network.websocket.livedata

import com.netease.lottery.network.websocket.model.BeAboutTOModel
import com.netease.lottery.network.websocket.model.BottomNoticeModel
import com.netease.lottery.network.websocket.model.ChatGroupBuyShareMessageModel
import com.netease.lottery.network.websocket.model.ChatMatchVoteInfoModel
import com.netease.lottery.network.websocket.model.ChatResidentExpertModel
import com.netease.lottery.network.websocket.model.ChatUserMedalUpdateModel
import com.netease.lottery.network.websocket.model.DrawLotteryMessageModel
import com.netease.lottery.network.websocket.model.EntranceNoticeModel
import com.netease.lottery.network.websocket.model.GetPrizeMessageModel
import com.netease.lottery.network.websocket.model.LiveChatCloseModel
import com.netease.lottery.network.websocket.model.MessageModel
import com.netease.lottery.network.websocket.model.TopNoticeModel
import com.netease.lottery.network.websocket.model.WelcomTipModel
import java.lang.reflect.Type

enum class LiveChat(val id: Int, val type: String, val java: Type) {
    /**
     * Ids must stay unique within this enum: two entries with the same id would produce the same
     * liveChat key, and the later hashMapOf pair would overwrite the earlier one.
     */
    LIVE_CHAT_CLOSE(0, "close", LiveChatCloseModel::class.java),
    TOP_ANNOUNCE(1, "topNotice", TopNoticeModel::class.java),
    BOTTOM_ANNOUNCE(2, "bottomNotice", BottomNoticeModel::class.java),
    ENTRANCE_NOTICE(3, "userInChat", EntranceNoticeModel::class.java),
    /**
     * Registered in MessageTypeMap under the key liveChat_4.
     */
    CHAT_MESSAGE_ENTITY(4, "chatMessage", MessageModel::class.java),
    WELCOME_TIPS_ENTITY(5, "welcomeTips", WelcomTipModel::class.java),
    BEABOUTTO_MATCH_ENTITY(6, "beabouttoMatch", BeAboutTOModel::class.java),
    CHAT_RESIDENTEXPERT_ENTITY(7, "chatResidentExpert", ChatResidentExpertModel::class.java),
    GET_PRIZE_MESSAGE_ENTITY(8, "getPrizeMessage", GetPrizeMessageModel::class.java),
    /**
     * The jump from 9 to 11 leaves 10 unused here; CommentEvent's id 10 does not clash because
     * MessageTypeMap prefixes each key with its queue type.
     */
    DRAW_LOTTERY_MESSAGE_MODEL(9, "drawLotteryMessageModel", DrawLotteryMessageModel::class.java),
    //    比赛投票信息
    CHAT_MATCH_VOTE_INFO(11, "chatMatchVoteInfo", ChatMatchVoteInfoModel::class.java),
    //    用户勋章更新
    CHAT_USER_MEDAL_UPDATE(12, "chatUserMedalUpdate", ChatUserMedalUpdateModel::class.java),
    //    拼团分享消息
    CHAT_GROUP_BUY_SHARE(15, "chatGroupBugShareModel", ChatGroupBuyShareMessageModel::class.java)
}
