/*
 * Wraps a websocket message's status, headers and typed body, plus a bodyObject slot typed only as
 * Any.
 */
package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.BaseModel

data class WSModel(
    var status: Int? = null,
    var headers: Headers? = null,
    var body: BodyModel? = null,
    var bodyObject: Any? = null
) : BaseModel()
