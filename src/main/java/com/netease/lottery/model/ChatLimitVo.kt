package com.netease.lottery.model

// 聊天限制
data class ChatLimitVo(
    var hintMsg: String? = null,
    var limitMsg: String? = null,
    var limitType: Int? = null,
) : BaseModel()
