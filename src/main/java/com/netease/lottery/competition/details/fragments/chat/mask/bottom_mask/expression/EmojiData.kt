package com.netease.lottery.competition.details.fragments.chat.mask.bottom_mask.expression

/**
 * The emoji page's Unicode emojis, as code points in the order the grid shows them.
 */
object EmojiData {
    private val emojiCodes: List<Int> = (0x1F600..0x1F64F).toList() + (0x1F44D..0x1F450).toList()

    fun getEmojiCodes(): MutableList<Int> = emojiCodes.toMutableList()
}
