package com.netease.lottery.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

object FlowUtil {
    /** Collects [flow] into [collector] while [owner] is started; stops when it stops, again when it starts. */
    @JvmStatic
    fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, collector: FlowCollector<T>) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(collector)
            }
        }
    }

    /** Collects [flow] into [collector] for as long as [scope] lives. */
    @JvmStatic
    fun <T> emitIn(flow: Flow<T>, scope: CoroutineScope, collector: FlowCollector<T>) {
        scope.launch { flow.collect(collector) }
    }
}

/** Collects [flow] in [scope] (launched at once, cancelled with the scope), each value to [action]. */
fun <T> collectInScope(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit) {
    scope.launch {
        flow.collect { action(it) }
    }
}

/** [FlowUtil.collectWithLifecycle] as the pages call it, on the flow. */
fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, collector: FlowCollector<T>) =
    FlowUtil.collectWithLifecycle(this, owner, collector)

/** The same, under the short name the AI scheme list uses. */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, collector: FlowCollector<T>) =
    FlowUtil.collectWithLifecycle(this, owner, collector)
