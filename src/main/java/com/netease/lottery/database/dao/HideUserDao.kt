/*
 * Stores, observes and prunes hidden chat users keyed by match and user id.
 */
package com.netease.lottery.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.netease.lottery.database.entity.HideUserEntity

/**
 *主页聊天房间
 */
@Dao
interface HideUserDao {

    /**
     * Replacing an existing pair refreshes its timestamp; the returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: HideUserEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuspend(user: HideUserEntity)

    /**
     * Re-emits, newest first, whenever the table changes.
     */
    @Query("SELECT * FROM hide_user_table ORDER BY timestamp DESC")
    fun getAll(): LiveData<List<HideUserEntity>>

    @Query("DELETE FROM hide_user_table WHERE timestamp < :expiryTime")
    suspend fun deleteBefore(expiryTime: Long)
}
