// Stand-in for the HC resource SDK's HCSystemLogDao (not served; written from the callers): stored log lines.
package com.netease.hcres.log.database.entity

/** The stored log lines, kept in memory for this run. */
object HCSystemLogDao {
    private val logs = ArrayList<HCSystemLogEntity>()
    private var nextId = 1L

    @Synchronized
    fun insert(entity: HCSystemLogEntity) {
        logs.add(entity.copy(id = nextId++))
    }

    @Synchronized
    fun count(): Int? = logs.size

    @Synchronized
    fun deleteByIds(ids: List<Long>) {
        logs.removeAll { it.id in ids }
    }

    /** Drops lines older than timestamp, and the oldest count lines. */
    @Synchronized
    fun trimLogs(timestamp: Long, count: Int) {
        logs.removeAll { it.timestamp < timestamp }
        repeat(minOf(count, logs.size).coerceAtLeast(0)) { logs.removeAt(0) }
    }

    @Synchronized
    fun queryLogs(level: Int?, startTime: Long?, endTime: Long?, minId: Long?, maxId: Long?, limit: Int): List<HCSystemLogEntity> =
        logs.filter {
            (level == null || it.level >= level) && (startTime == null || it.timestamp >= startTime) &&
                (endTime == null || it.timestamp <= endTime) && (minId == null || it.id >= minId) &&
                (maxId == null || it.id <= maxId)
        }.take(limit)
}
