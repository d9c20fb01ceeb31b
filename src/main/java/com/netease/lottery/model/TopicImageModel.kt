/*
 * Holds an image's url, description, width and height. All four are nullable but have no defaults,
 * so every caller must pass each one.
 */
package com.netease.lottery.model

data class TopicImageModel(
    var desc: String?,
    var height: Int?,
    var url: String?,
    var width: Int?
) : BaseModel()
