package com.netease.lottery.model

/**
 *
 * @ClassName:      SecondCommentListModel
 * @Description:     二级评论
 */
data class SecondCommentListModel(
    // 二级评论集合
    var commentInfoList: MutableList<CommentItemModel>?,
    // 父级评论（当前初始评论）
    var fatherCommentInfo: CommentItemModel?,
    var positionList: MutableList<CommentItemModel?>?,
    // 二级评论是否有下一页
    var showMore: Boolean = false
) : BaseModel()
