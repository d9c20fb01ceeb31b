/*
 * Carries a red-package grab result as nullable fields, all defaulting to null, on top of
 * BaseListModel.
 */
package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.BaseListModel

data class ChatGrabRedPackageResultModel(
    var redBizId: String? = null,
    var grabUid: Long? = null,
    var grabNickName: String? = null,
    var userId: Long? = null,
    var lastGrab: Boolean? = null,
) : BaseListModel()
