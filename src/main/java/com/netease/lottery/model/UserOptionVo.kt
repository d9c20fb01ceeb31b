package com.netease.lottery.model

/**
 * The user's own stake on a chat guessing game: points bet and points won.
 */
data class UserOptionVo(
    var betPrice: Long? = null,
    var winPrice: Long? = null,
) : BaseModel()
