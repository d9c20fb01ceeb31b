package com.netease.lottery.model

/**
 * 聊天消息内容
 */
data class ApiChatMsgRespons(
    var content: String? = null
) : ApiBase()
