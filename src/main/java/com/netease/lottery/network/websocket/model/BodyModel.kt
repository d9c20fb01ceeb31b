/*
 * Pairs a raw Gson JSON element with an untyped object slot and integer typeId.
 */
package com.netease.lottery.network.websocket.model

import com.google.gson.JsonElement
import com.netease.lottery.model.BaseModel

data class BodyModel(var data: JsonElement? = null, var dataObject: Any? = null, var typeId: Int? = null) : BaseModel()
