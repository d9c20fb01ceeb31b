/*
 * Holds an emoji's code, description, picture path and type, each nullable and defaulting to null.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression

import com.netease.lottery.model.BaseModel

data class VipToggleCover(
    val emojiCode: String? = null,
    val emojiDesc: String? = null,
    val emojiPicPath: String? = null,
    val emojiType: String? = null
) : BaseModel()
