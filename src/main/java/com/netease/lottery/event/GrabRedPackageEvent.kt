/*
 * An event carrying a match id and a red-package grab model. Both are mutable and null by default.
 */
package com.netease.lottery.event

import com.netease.lottery.network.websocket.model.ChatGrabRedPackageModel

data class GrabRedPackageEvent(
    var matchId: Long? = null,
    var model: ChatGrabRedPackageModel? = null
) : BaseEvent()
