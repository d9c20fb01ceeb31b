/*
 * Holds a topic's summary fields, all nullable, including its image and its image, comment and
 * vote counts.
 */
package com.netease.lottery.model

data class TopicModel(
    var contentStatus: Int?,
    var img: TopicImageModel?,
    var imgCount: Int?,
    var partitionId: Int?,
    var title: String?,
    var topicId: String?,
    var typeId: Int?,
    var commentNum: Int?,
    var voteNum: Int?,
    var time: String?,
) : BaseModel()
