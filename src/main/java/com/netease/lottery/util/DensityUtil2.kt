package com.netease.lottery.util

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Helpers of the Kotlin pages: dp without a Context, the Activity behind a Context, collecting a flow in a scope. */
object DensityUtil2 {

    @JvmStatic
    fun dp2px(dp: Int): Int = DpUtil.dp2px(dp)

    @JvmStatic
    fun findActivity(context: Context?): Activity? = AppCommonUtil.getActivity(context)

    @JvmStatic
    fun getActivity(context: Context?): Activity? = AppCommonUtil.getActivity(context)

    /** Collects [flow] into [collector] for as long as [scope] lives. */
    @JvmStatic
    fun <T> emitIn(flow: Flow<T>, scope: CoroutineScope, collector: FlowCollector<T>) {
        scope.launch { flow.collect(collector) }
    }
}
