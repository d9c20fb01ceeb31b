/*
 * Adds hidden chat users, exposes them as LiveData and deletes old rows; the DAO comes lazily from
 * DaoProvider.
 */
package com.netease.lottery.database.repository

import androidx.lifecycle.LiveData
import com.netease.lottery.database.dao.DaoProvider
import com.netease.lottery.database.dao.HideUserDao
import com.netease.lottery.database.entity.HideUserEntity

/**
 * 隐藏用户操作
 */
object HideUserRepository {

    private val hideUserDao: HideUserDao by lazy {
        DaoProvider.getHideUserDao()
    }


    /**
     * Computed once at object initialization: three days, 259,200,000 ms, before that moment.
     */
    private val expiryCutoff = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000

    /**
     * Built at initialization, so first touching this object opens the database; it must stay
     * below the lazy delegate, which would otherwise still be null here.
     */
    val hideUsersLiveData: LiveData<List<HideUserEntity>> = getHideUserDao().getAll()


    /**
     * 添加被隐藏的用户
     */
    fun addHideUser(matchId: Long, hideUserId: Long): Long {
        val hideUser = HideUserEntity(matchId, hideUserId)
        return getHideUserDao().insert(hideUser)
    }
    /**
     * 添加被隐藏的用户
     */
    suspend fun saveHideUser(matchId: Long, hideUserId: Long) {
        val hideUser = HideUserEntity(matchId, hideUserId)
        return getHideUserDao().insertSuspend(hideUser)
    }

    /**删除超过三天的数据*/
    suspend fun clearExpired() {
        getHideUserDao().deleteBefore(expiryCutoff)
    }

    @JvmName("hideUserDao") private fun getHideUserDao(): HideUserDao {
        return hideUserDao
    }
}
