/*
 * Groups four nullable string header values into one model object.
 */
package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.BaseModel

data class Headers(
    var cmd: String? = null,
    var channel: String? = null,
    var id: String? = null,
    var mq: String? = null
) : BaseModel()
