/*
 * Builds lazy-list keys such as CommentItem_3_88 from index and commentId.
 */
package com.netease.lottery.community.details

import com.netease.lottery.model.CommentItemModel

internal val CommentItemKeyFactory = { i: Int, it: CommentItemModel ->
    "CommentItem_${i}_${it.commentId}"
}
