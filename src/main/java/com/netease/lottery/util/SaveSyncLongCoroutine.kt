/*
 * Suspending pass-through that forwards the key and Long to DataStoreUtils.editLong.
 */
package com.netease.lottery.util

suspend fun SaveSyncLongCoroutine(key: String, value: Long) {
    DataStoreUtils.editLong(key, value)
}
