/*
 * Nullable match, user, point and vote fields carried as a BaseListModel item.
 */
package com.netease.lottery.model

data class ChatGameModel(
    var matchId: Long? = null,
    var userId: Long? = null,
    var point: Int? = null,
    var pointList: List<Int>? = null,
    var voteInfo: List<VoteInfo>? = null,
) : BaseListModel()
