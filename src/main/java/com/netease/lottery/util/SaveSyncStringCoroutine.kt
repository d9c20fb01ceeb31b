/*
 * Suspending pass-through that forwards the key and String to DataStoreUtils.editString.
 */
package com.netease.lottery.util

suspend fun SaveSyncStringCoroutine(key: String, value: String) {
    DataStoreUtils.editString(key, value)
}
