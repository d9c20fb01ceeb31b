/*
 * Event data listing matches whose follow state changed, plus whether the request succeeded.
 */
package com.netease.lottery.event

data class FollowMatchEvent(val followMatchList: List<FollowMatchItem>, val isRequestSuccess: Boolean = true) {
    /**
     * Wraps a single match id and follow flag in a one-item list.
     */
    constructor(matchId: Long, hasFollow: Boolean, isRequestSuccess: Boolean) : this(
        mutableListOf<FollowMatchItem>().apply {
            add(FollowMatchItem(matchId = matchId, hasFollow = hasFollow))
        },
        isRequestSuccess = isRequestSuccess
    )
}
