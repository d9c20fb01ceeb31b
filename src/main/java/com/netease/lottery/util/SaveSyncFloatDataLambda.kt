/*
 * Wraps a float save as a coroutine-scope block that calls DataStoreUtils.saveFloatData when run.
 */
package com.netease.lottery.util

import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal fun SaveSyncFloatDataLambda(key: String,value: Float): suspend CoroutineScope.() -> Unit {
    return {
        DataStoreUtils.saveFloatData(key, value)
    }
}
