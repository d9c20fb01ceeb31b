// Stand-in for the HC resource SDK's HCSystemLogEntity (not served; written from the callers): stored log line.
package com.netease.hcres.log.database.entity

import com.google.gson.annotations.Expose

/** One stored log line. */
data class HCSystemLogEntity(
    @Expose val id: Long = 0,
    @Expose val level: Int = 0,
    @Expose val timestamp: Long = System.currentTimeMillis(),
    @Expose val content: String = "",
)
