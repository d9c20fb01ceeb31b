/*
 * Groups a vote push's ids, integer type and status codes and clearing flag, all nullable and
 * defaulting to null.
 */
package com.netease.lottery.network.websocket.model

data class PointVotePushModel(
    var voteId: Long? = null,
    var matchInfoId: Long? = null,
    var questionType: Int? = null,
    var scoreType: Int? = null,
    var voteStatus: Int? = null,
    var clearing: Boolean? = null,
) : BodyDataModel()
