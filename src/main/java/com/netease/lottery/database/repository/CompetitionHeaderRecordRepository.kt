/*
 * Saves, loads and expires the cached page state and live URL for each match, reaching the DAO
 * lazily through DaoProvider.
 */
package com.netease.lottery.database.repository

import com.netease.lottery.database.dao.CompetitionHeaderRecordDao
import com.netease.lottery.database.dao.DaoProvider
import com.netease.lottery.database.entity.CompetitionHeaderRecordEntity

/**
 * 赛事列表-> 赛事详情
 * 缓存赛事包厢页操作
 */
object CompetitionHeaderRecordRepository {

    private val competitionDao: CompetitionHeaderRecordDao by lazy {
        DaoProvider.getCompetitionHeaderRecordDao()
    }

    /**
     * 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which fits in Int; the cutoff is fixed when the
     * object is first initialized, not on each clearExpired call.
     */
    private val expiryCutoff = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000

    /**
     * 保存赛事状态和LiveUrl
     */
    fun saveRecord(matchId: Long, pageState: Int, liveURL: String?) {
        val record = CompetitionHeaderRecordEntity(matchId, pageState, liveURL)
        // The non-suspend insert runs on the caller's thread.
        getCompetitionDao().insert(record)
    }

    /**返回匹配的记录*/
    suspend fun getRecord(matchId: Long): CompetitionHeaderRecordEntity? {
        return getCompetitionDao().getByMatchId(matchId)
    }

    /**删除超过三天的数据*/
    suspend fun clearExpired() {
        getCompetitionDao().deleteBefore(expiryCutoff)
    }

    @JvmName("competitionDao") private fun getCompetitionDao(): CompetitionHeaderRecordDao {
        return competitionDao
    }
}
