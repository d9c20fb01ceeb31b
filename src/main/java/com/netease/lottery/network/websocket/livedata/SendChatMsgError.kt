/*
 * Maps server error codes for a rejected chat message to Chinese reasons; codes 220001 to 220005
 * run in order, while the nickname error uses 201013.
 */
package com.netease.lottery.network.websocket.livedata

// 发言失败原因
enum class SendChatMsgError(var id: Int, var des: String) {
    CHAT_MSG_CONTENT_ERROR(220001, "发言不符合规范"),
    CHAT_MSG_SEND_LIMIT_ERROR(220002, "发言过快"),
    CHAT_MSG_CHECK_CONTENT_ERROR(220003, "发文审核不通过"),
    CHAT_MSG_CHECK_ATUSERINFO_ERROR(220004, "发言被at用户不合法不存在"),
    CHAT_USER_DENY_TALK_ERROR(220005, "您的账号因发送违规言论，已被平台封禁"),
    CHAT_MSG_SEND_NICKNAME_ERROR(201013, "昵称不合规")

}
