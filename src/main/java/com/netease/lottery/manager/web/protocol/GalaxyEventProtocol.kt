/*
 * Passes a page's event id and tag map to GalaxyStats.sendEvent; nothing is sent back to the page.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.lottery.model.BaseModel
import com.netease.lottery.galaxy.GalaxyStats

/**
 * 统计上报
 */
class GalaxyEventProtocol : ProtocolHandler<GalaxyEventProtocol.Param> {

    data class Param(var eventId: String? = null, var tags: Map<String, String>? = null) : BaseModel()

    override fun getEventType(): Class<Param> {
        return Param::class.java
    }

    override fun handle(param: Param?, callback: JsCallback?) {
        // The map is handed over through a cast to MutableMap<String, Any>?; a null param gives
        // null for both arguments.
        GalaxyStats.sendEvent(param?.eventId, param?.tags as MutableMap<String, Any>?)
    }

    override fun getKey(): String {
        return "sendGalaxyEvent"
    }
}
