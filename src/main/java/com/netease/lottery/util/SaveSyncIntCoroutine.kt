/*
 * Suspending pass-through that forwards the key and Int to DataStoreUtils.editInt.
 */
package com.netease.lottery.util

suspend fun SaveSyncIntCoroutine(key: String, value: Int) {
    DataStoreUtils.editInt(key, value)
}
