/*
 * Same scheme as CommentItemKeyFactory; the prefix keeps both lists' keys distinct.
 */
package com.netease.lottery.community.details

import com.netease.lottery.model.CommentItemModel

internal val InsertCommentKeyFactory = { i: Int, it: CommentItemModel ->
    "InsertCommentItem_${i}_${it.commentId}"
}
