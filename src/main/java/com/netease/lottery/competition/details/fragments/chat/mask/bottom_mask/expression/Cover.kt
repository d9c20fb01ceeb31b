/*
 * Data model for one emoji cover entry, where every field is optional and defaults to null.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression

import com.netease.lottery.model.BaseModel

data class Cover(
    val emojiDesc: String? = null,
    val emojiPicPath: String? = null,
    val emojiType: String? = null,
    val isSelect: Boolean? = null
) : BaseModel()
