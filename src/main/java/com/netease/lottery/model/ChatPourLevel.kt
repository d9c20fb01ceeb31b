/*
 * Data holder for one level entry: current and next level names, with point counts.
 */
package com.netease.lottery.model

data class ChatPourLevel(
    var desc: String? = null,
    var icon: String? = null,
    var levelName: String? = "",
    var nextLevelName: String? = "",
    var nextLevelPoint: Int? = 0,
    var userPoint: Int? = 0,
    var point: Int? = 0
) : BaseModel()
