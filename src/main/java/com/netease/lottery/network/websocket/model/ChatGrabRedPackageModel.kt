package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.BaseModel

/**
 * A gold-coin red pocket posted in a chat room: status 1 = open for grabbing (cutdown seconds
 * before it starts), 2 = all taken, 3 = taken by this user; grabRed is this user's share.
 * updateFlag marks a row whose countdown changed and must be drawn again.
 */
data class ChatGrabRedPackageModel(
    var redBizId: String? = null,
    var status: Int? = null,
    var cutdown: Int = 0,
    var blessing: String? = null,
    var grabRed: Long? = null,
    var updateFlag: Boolean = false,
) : BaseModel()
