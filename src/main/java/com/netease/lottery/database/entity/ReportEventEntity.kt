package com.netease.lottery.database.entity

/**
 * 待上报的页面事件: a page's event (e.g. "DU", the stay in seconds) for the statistics.
 */
data class ReportEventEntity(
    val page: String,
    val eventType: String,
    val index: String,
    val value: Long,
    val timestamp: Long = System.currentTimeMillis()
)
