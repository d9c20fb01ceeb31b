/*
 * Maps each upstream preferences snapshot to one boolean; nothing is read until the returned cold
 * flow is collected.
 */
package com.netease.lottery.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("FunctionName")
internal fun ReadBooleanFlowMap(upstream: Flow<Preferences>, key: String, defaultValue: Boolean): Flow<Boolean> {
    return flow {
        upstream.collect(ReadBooleanFlowMapCollector(this, key, defaultValue))
    }
}
