/*
 * Serves both DAOs from one app database, opened on first request with the context from Lottery.
 */
package com.netease.lottery.database.dao

import com.netease.lottery.app.Lottery
import com.netease.lottery.database.AppDatabase

object DaoProvider {

    /**
     * Lazy, so no database is built until a DAO is asked for.
     */
    private val database by lazy {
        val context = Lottery.getContext()
        AppDatabase.getDatabase(context)
    }

    fun getHideUserDao(): HideUserDao {
        return loadDatabase().getHideUserDao()
    }

    fun getCompetitionHeaderRecordDao(): CompetitionHeaderRecordDao {
        return loadDatabase().getCompetitionHeaderRecordDao()
    }

    private fun loadDatabase(): AppDatabase {
        return database
    }
}
