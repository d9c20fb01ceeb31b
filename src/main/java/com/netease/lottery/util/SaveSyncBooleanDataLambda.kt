/*
 * Wraps a boolean save as a coroutine-scope block that calls DataStoreUtils.saveBooleanData when
 * run.
 */
package com.netease.lottery.util

import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal fun SaveSyncBooleanDataLambda(key: String,value: Boolean): suspend CoroutineScope.() -> Unit {
    return {
        DataStoreUtils.saveBooleanData(key, value)
    }
}
