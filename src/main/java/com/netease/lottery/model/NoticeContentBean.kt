package com.netease.lottery.model

/**
 * A chat room notice: its text, how many times it scrolls by, and its kind.
 */
data class NoticeContentBean(
    var content: String? = null,
    var count: Int = 0,
    var announceType: Int? = null,
) : BaseModel()
