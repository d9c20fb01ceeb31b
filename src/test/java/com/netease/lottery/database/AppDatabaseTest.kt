/*
 * Builds a fresh in-memory Room database for each test instance and checks the hidden-user DAO's
 * insert, delete-before and ordering. The checks read the DAO's LiveData query through
 * hiddenUsers, which observes it and then drains the main looper.
 */
package com.netease.lottery.database

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.netease.lottery.database.entity.HideUserEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat room's hidden users, stored through the app's committed Room code (AppDatabase_Impl, HideUserDao_Impl). */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Main-thread queries and executors that run each task inline make every DAO call and LiveData
     * refresh happen synchronously on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()

    @After
    fun close() = db.close()

    private fun hiddenUsers(): List<HideUserEntity> {
        var rows: List<HideUserEntity>? = null
        db.getHideUserDao().getAll().observeForever { rows = it }
        // The LiveData query delivers its value on the main looper, and idling it lets the
        // observer receive the current rows before they are read; otherwise rows stays null and
        // the !! throws.
        shadowOf(Looper.getMainLooper()).idle()
        return rows!!
    }

    @Test
    fun hidingAUserAgainRefreshesItsTimeAndOldRowsExpire() = runBlocking {
        val dao = db.getHideUserDao()
        dao.insert(HideUserEntity(1, 10, timestamp = 100))
        dao.insert(HideUserEntity(1, 11, timestamp = 200))
        // These are the same first two arguments as the first insert, and the expected set holds a
        // single row for user 10, with timestamp 300, so this insert replaces the earlier row
        // rather than adding a second one.
        dao.insert(HideUserEntity(1, 10, timestamp = 300))
        assertEquals(setOf(10L to 300L, 11L to 200L), hiddenUsers().map { it.userId to it.timestamp }.toSet())

        // With a cutoff of 250, user 11 (timestamp 200) is removed and user 10 (timestamp 300)
        // stays.
        dao.deleteBefore(250)
        assertEquals(listOf(10L), hiddenUsers().map { it.userId })
    }

    @Test
    fun hiddenUsersAreListedNewestFirst() = runBlocking {
        // getAll() lists the most recently hidden user first, as the DAO declares
        val dao = db.getHideUserDao()
        dao.insert(HideUserEntity(1, 10, timestamp = 100))
        dao.insert(HideUserEntity(1, 11, timestamp = 200))
        assertEquals(listOf(11L, 10L), hiddenUsers().map { it.userId })
    }
}
