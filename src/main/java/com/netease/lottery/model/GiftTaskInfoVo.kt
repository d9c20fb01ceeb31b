/*
 * Carries a nullable count and showTask value, both defaulting to null.
 */
package com.netease.lottery.model

data class GiftTaskInfoVo(
    var num: Int? = null,
    var showTask: Int? = null) : BaseModel()
