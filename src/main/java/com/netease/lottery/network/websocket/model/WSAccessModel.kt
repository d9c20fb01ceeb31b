/*
 * Gives the access id and server address for a websocket connection, with flags saying whether
 * access is open and polling is used.
 */
package com.netease.lottery.network.websocket.model

import com.netease.lottery.model.BaseModel

data class WSAccessModel(
    var accessId: String? = null,
    var serverAddr: String? = null,
    var accessOpen: Boolean? = null,
    // 是否为 polling
    var polling: Boolean? = null,
    // polling 请求时拼接的参数
    var sign: String? = null
) : BaseModel()
