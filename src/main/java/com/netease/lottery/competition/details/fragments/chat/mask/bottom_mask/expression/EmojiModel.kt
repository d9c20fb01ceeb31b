/*
 * Describes a single emoji by its code, description, picture path and type, all optional and null
 * by default.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression

import com.netease.lottery.model.BaseModel

data class EmojiModel(
    val emojiCode: String? = null,
    val emojiDesc: String? = null,
    val emojiPicPath: String? = null,
    val emojiType: String? = null
): BaseModel()
