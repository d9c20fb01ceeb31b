// Stand-in for the HC resource SDK's HCSystemLogRule (not served; written from the callers): upload rule.
package com.netease.hcres.log.model

/** Which stored logs an upload takes: type "1" = by level, time and id range. */
data class HCSystemLogRule(
    val uploadType: String? = null,
    val level: Int? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val minId: Long? = null,
    val maxId: Long? = null,
)
