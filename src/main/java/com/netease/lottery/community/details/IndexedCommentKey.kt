/*
 * Turns a key function taking an index and an item into one taking only the index, by looking up
 * items[index] first.
 */
package com.netease.lottery.community.details

import com.netease.lottery.model.CommentItemModel

class IndexedCommentKey(
    private val key: (Int, CommentItemModel) -> Any,
    private val items: List<CommentItemModel>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
