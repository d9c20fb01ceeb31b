/*
 * Joins a fixed prefix, the row index and the comment id into a row key.
 */
package com.netease.lottery.community.details

import com.netease.lottery.model.CommentItemModel

object CommentKeyProvider : (Int, CommentItemModel) -> Any {
    override fun invoke(index: Int, item: CommentItemModel): Any {
        return "Hot_CommentItem_${index}_${item.commentId}"
    }
}
