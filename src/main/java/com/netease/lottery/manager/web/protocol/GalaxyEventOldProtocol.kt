/*
 * Passes a page's statistics event, an id plus tags as one string, to
 * GalaxyStats.statisticsReport; nothing is sent back.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.lottery.model.BaseModel
import com.netease.lottery.galaxy.GalaxyStats

/**
 * 统计上报
 */
class GalaxyEventOldProtocol : ProtocolHandler<GalaxyEventOldProtocol.Param> {

    data class Param(var eventId: String? = null, var tags: String? = null) : BaseModel()

    override fun getEventType(): Class<Param> {
        return Param::class.java
    }

    override fun handle(param: Param?, callback: JsCallback?) {
        // A null param still reports, with null id and tags.
        GalaxyStats.statisticsReport(param?.eventId, param?.tags)
    }

    override fun getKey(): String {
        return "statisticsReport"
    }
}
