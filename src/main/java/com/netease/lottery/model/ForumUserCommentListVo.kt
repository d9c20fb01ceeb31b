/*
 * Pairs an optional comment with its topic info, both defaulting to null.
 */
package com.netease.lottery.model

data class ForumUserCommentListVo(val commentInfo: CommentItemModel? = null,
                                  val topicInfo: TopicInfo? = null) : BaseModel()
