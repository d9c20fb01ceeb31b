/*
 * Builds a key from an item's position and comment id, e.g. index 3 with id 42 gives
 * "All_CommentItem_3_42".
 */
package com.netease.lottery.community.details

import com.netease.lottery.model.CommentItemModel

internal object CommentItemKey : (Int, CommentItemModel) -> Any {
    override fun invoke(
        index: Int,
        item: CommentItemModel,
    ): Any {
        return "All_CommentItem_${index}_${item.commentId}"
    }
}
