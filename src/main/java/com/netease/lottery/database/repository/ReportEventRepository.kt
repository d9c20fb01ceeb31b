package com.netease.lottery.database.repository

import com.netease.lottery.database.entity.ReportEventEntity
import com.netease.lottery.galaxy2.GalaxyTracker

/**
 * 页面事件上报: nothing reads the events back, so each one goes to the statistics as it comes
 * (which send only with the user's consent) instead of waiting in a table.
 */
object ReportEventRepository {

    @JvmStatic
    fun insert(event: ReportEventEntity) {
        GalaxyTracker.sendEvent(
            event.eventType,
            mutableMapOf<String, Any>(
                "page" to event.page,
                "index" to event.index,
                "value" to event.value,
                "time" to event.timestamp
            )
        )
    }
}
