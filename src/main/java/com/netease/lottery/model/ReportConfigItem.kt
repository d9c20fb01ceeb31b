package com.netease.lottery.model

/**
 * One reason offered when reporting a comment: its id (sent with the report) and its text.
 */
data class ReportConfigItem(
    var reportId: Int? = null,
    var reason: String? = null,
) : BaseModel()
