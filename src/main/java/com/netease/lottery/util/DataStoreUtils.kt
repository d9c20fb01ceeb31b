/*
 * Stores single values in the Preferences DataStore named "lottery_data", reached through the
 * application context. Each method wraps its key and value in a Save…Lambda and runs it inside
 * DataStore.edit.
 */
package com.netease.lottery.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import com.netease.lottery.app.Lottery

/**
 * The preferencesDataStore delegate is declared once at top level, so one store instance serves
 * every call.
 */
private val Context.lotteryDataStore: DataStore<Preferences> by preferencesDataStore(name = "lottery_data")

/** Writes to the app's Preferences DataStore; each call suspends until the value is stored. */
object DataStoreUtils {

    // The store is looked up on each access, which needs Lottery.getContext() to be available
    // before the first write.
    private val store: DataStore<Preferences>
        get() = Lottery.getContext().lotteryDataStore

    suspend fun saveBooleanData(key: String, value: Boolean) {
        store.edit(SaveBooleanDataLambda(key, value))
    }

    suspend fun saveFloatData(key: String, value: Float) {
        store.edit(SaveFloatDataLambda(key, value))
    }

    suspend fun editInt(key: String, value: Int) {
        store.edit(SaveIntDataLambda(key, value))
    }

    suspend fun editLong(key: String, value: Long) {
        store.edit(SaveLongDataLambda(key, value))
    }

    suspend fun editString(key: String, value: String) {
        store.edit(SaveStringDataLambda(key, value))
    }
}
