/*
 * Maps a list index to a content-type tag, which is "CommentItem" for every entry.
 */
package com.netease.lottery.community.details

import com.netease.lottery.model.CommentItemModel

class CommentContentType(
    private val items: List<CommentItemModel>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        @Suppress("UNUSED_VARIABLE")
        val item = items[index]
        return "CommentItem"
    }
}
