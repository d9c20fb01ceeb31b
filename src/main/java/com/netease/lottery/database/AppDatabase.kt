/*
 * Builds one shared Room database for the competition header cache and hidden chat users and
 * exposes their DAOs; the companion creates it lazily under a lock so all callers share one
 * instance.
 */
package com.netease.lottery.database

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.netease.lottery.database.dao.CompetitionHeaderRecordDao
import com.netease.lottery.database.dao.HideUserDao
import com.netease.lottery.database.entity.CompetitionHeaderRecordEntity
import com.netease.lottery.database.entity.HideUserEntity

/**
 * 创建数据库
 */
@Database(entities = [CompetitionHeaderRecordEntity::class, HideUserEntity::class], version = 4, exportSchema = false)
abstract class AppDatabase: RoomDatabase() {
    abstract fun getHideUserDao(): HideUserDao
    abstract fun getCompetitionHeaderRecordDao(): CompetitionHeaderRecordDao

    companion object {
        /**
         * Volatile lets threads that skip the lock see an instance another thread published.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {

            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock, since another thread may have built the database
                // in the meantime.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "JZBF_room_database"
                ).addCallback(object : Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        Log.i("AppDatabase", "onCreate:" + db.path)
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        super.onOpen(db)
                        Log.i("AppDatabase", "onOpen:" + db.path)
                    }
                }).fallbackToDestructiveMigration().allowMainThreadQueries().build()
                INSTANCE = instance
                instance
            }
        }
    }
}
