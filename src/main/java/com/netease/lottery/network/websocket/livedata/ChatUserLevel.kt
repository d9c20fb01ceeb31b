/*
 * Lists nine chat user levels whose levelId values run 1 to 9 in declaration order, each with a
 * Chinese display name.
 */
package com.netease.lottery.network.websocket.livedata

//  用户等级
enum class ChatUserLevel(var levelId: Int, var levelName: String) {
    CHAT_USER_LEVEL_1(1, "运营临时授权用户"),
    CHAT_USER_LEVEL_2(2, "普通用户"),
    CHAT_USER_LEVEL_3(3, "钻石VIP用户"),
    CHAT_USER_LEVEL_4(4, "至尊VIP用户"),
    CHAT_USER_LEVEL_5(5, "聊天室普通专家"),
    CHAT_USER_LEVEL_6(6, "聊天室驻场专家"),
    CHAT_USER_LEVEL_7(7, "聊天室管理员"),
    CHAT_USER_LEVEL_8(8, "付费VIP会员"),
    CHAT_USER_LEVEL_9(9, "普通用户（VIP切换）")
}
