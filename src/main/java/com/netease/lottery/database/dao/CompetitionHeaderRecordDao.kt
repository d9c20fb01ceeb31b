/*
 * Reads, replaces and prunes cached match header rows, one per matchId.
 */
package com.netease.lottery.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.lottery.database.entity.CompetitionHeaderRecordEntity

/**
 *赛事头部缓存操作
 */
@Dao
interface CompetitionHeaderRecordDao {

    /**
     * REPLACE on the matchId key overwrites the old row, so saving again refreshes its timestamp.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(record: CompetitionHeaderRecordEntity)

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM competition_header_table WHERE matchId = :matchId ORDER BY timestamp DESC LIMIT 1")
    suspend fun getByMatchId(matchId: Long): CompetitionHeaderRecordEntity?

    @Query("DELETE FROM competition_header_table WHERE timestamp < :expiryTime")
    suspend fun deleteBefore(expiryTime: Long)
}
