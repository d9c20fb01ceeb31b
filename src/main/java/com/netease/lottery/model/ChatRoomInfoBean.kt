/*
 * Bundles one chat room's state: configuration, live status, online count, notices, experts, user
 * and message history.
 */
package com.netease.lottery.model

import com.netease.lottery.network.websocket.model.BodyModel

/**
 * Numeric fields default to 0 and hasVote to false, while lists and nested beans stay null.
 */
data class ChatRoomInfoBean(
    var config: ConfigBean? = null,//房间配置
    var status: Int = 0,//直播状态
    var subCount: Int = 0,//在线人数
    var bottomNotice: BottomNoticeBean? = null,
    var topNotice: TopNoticeBean? = null,//置顶公告
    var redidentExpert: List<ExpDetailModel>? = null,//驻站专家
    var hasVote: Boolean = false,//是否有投票弹窗
    var user: UserBean? = null,//用户信息
    var historyMsg: List<BodyModel>? = null,//历史消息
    var userTopNoticeList: List<NoticeContentBean>? = null//个人置顶消息通告list
) : BaseListModel()
