/*
 * Flow collector for Boolean values that discards every emitted value.
 */
package com.netease.lottery.expert.ai_exp_info

import kotlinx.coroutines.flow.FlowCollector

internal object NoOpBooleanCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {}
}
