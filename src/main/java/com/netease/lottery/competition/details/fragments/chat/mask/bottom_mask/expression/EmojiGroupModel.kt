/*
 * Holds one emoji group from config data: a cover, a VIP toggle cover and the group's emoji
 * entries.
 */
package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression

import com.netease.lottery.model.BaseModel

data class EmojiGroupModel(
    val cover: Cover? = null,
    val vipToggleCover: VipToggleCover? = null,
    val list: List<EmojiModel>? = null
): BaseModel()
