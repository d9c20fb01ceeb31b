package com.netease.lottery.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

// An I/O failure while reading yields empty preferences; any other error is rethrown.
@Suppress("FunctionName")
internal fun ReadStringFlowCatchLambda(): (suspend FlowCollector<Preferences>.(Throwable) -> Unit) {
    return { cause ->
        if (cause is IOException) {
            cause.printStackTrace()
            // Emitting empty preferences instead of failing lets readers fall back to their
            // defaults.
            emit(emptyPreferences())
        } else {
            // Every non-I/O error, including cancellation, still ends the flow.
            throw cause

        }

    }
}
