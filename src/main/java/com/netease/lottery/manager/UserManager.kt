/*
 * Holds the current user in a state flow seeded lazily from the disk cache, and keeps the cache, a
 * saved phone number and the analytics passport in line with it. saveUser and clearUser change the
 * flow first, then write or remove the cache entry. fetchUser's callback posts and stores results
 * through UserUtils.
 */
package com.netease.lottery.manager

import android.text.TextUtils
import com.netease.lottery.cache.CacheHelper
import com.netease.lottery.model.UserModel
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.SpCache
import com.netease.lottery.util.UserUtils
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

object UserManager {

    /**
     * Built on first access from the disk cache, so it starts with whatever user is cached there,
     * or null.
     */
    val userFlow: MutableStateFlow<UserModel?> by lazy {
        MutableStateFlow(readCachedUser())
    }

    val isLogin: Flow<Boolean> by lazy {
        // Emits only when login status flips, since distinctUntilChanged drops repeated values
        // from ordinary user edits.
        userFlow.map { it != null }.distinctUntilChanged()
    }

    init {
        // Keeps the analytics passport in sync with the current user
        GlobalScope.launch {
            // Runs from the first use of this object; collect never returns, so the coroutine
            // lasts as long as the process.
            userFlow.collect(PassportUpdater)
        }
    }

    val user: UserModel?
        get() = userFlow.value

    private fun readCachedUser(): UserModel? {
        try {
            val diskCache = CacheHelper.getDiskCache() ?: return null
            val snapshot =
                diskCache[UserUtils::class.java.name + UserUtils.CACHE_SUFFIX] ?: return null
            // Slot 2 holds the serialized user written by saveUser; anything that is not a
            // UserModel gives null.
            return CacheHelper.readObject(snapshot.getFile(2)) as? UserModel
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun clearUser() {
        // The flow is cleared before disk work, so observers see the logout even when no disk
        // cache exists.
        userFlow.value = null
        val diskCache = CacheHelper.getDiskCache() ?: return
        try {
            val key = UserUtils::class.java.name + UserUtils.CACHE_SUFFIX
            if (TextUtils.isEmpty(key)) {
                return
            }
            diskCache.remove(key)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun saveUser(model: UserModel?) {
        if (model == null) {
            return
        }

        userFlow.value = model
        SpCache.putString(UserUtils.PHONE_KEY, userFlow.value?.phone)

        val diskCache = CacheHelper.getDiskCache() ?: return
        try {
            val editor = diskCache.edit(UserUtils::class.java.name + UserUtils.CACHE_SUFFIX)
            try {
                // Slot 0 is the save time in milliseconds and slot 1 a flag; slot 2 is read back
                // by readCachedUser.
                editor[0] = System.currentTimeMillis().toString()
                editor[1] = "true"
                CacheHelper.writeObject(editor.getFile(2), model)
            } catch (e: IOException) {
                // Discards the partial edit, then rethrows to the outer catch, which only prints
                // it; the in-memory user stays set.
                editor.abort()
                throw e
            }
            editor.commit()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun fetchUser() {
        ApiClient.getInstance().getUserInfo()
            .enqueue(UserInfoCallback())
    }

}
