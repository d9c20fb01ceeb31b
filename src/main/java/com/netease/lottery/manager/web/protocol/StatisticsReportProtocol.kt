/*
 * Forwards the "statisticsReport" web call's event id and tags to GalaxyTracker.report as tracking
 * data; the callback is not used.
 */
package com.netease.lottery.manager.web.protocol

import com.netease.lottery.model.BaseModel
import com.netease.lottery.galaxy.GalaxyTracker

//埋點上報
class StatisticsReportProtocol : ProtocolHandler<StatisticsReportProtocol.Param> {
    data class Param(
        var eventId: String? = null,
        var tags: String? = null
    ) : BaseModel()

    override fun getKey(): String {
        return "statisticsReport"
    }

    override fun getParamClass(): Class<Param> {
        return Param::class.java
    }

    override fun doTransferProtocol(param: Param?, callback: JsCallback) {
        // Null param fields are passed on as null, not filtered here.
        GalaxyTracker.report(param?.eventId, param?.tags)
    }
}
