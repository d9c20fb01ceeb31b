// Stand-in for the HC resource SDK's LogApi (not served; written from the callers): log server calls (none here).
package com.netease.hcres.log.network

import com.netease.hc.base_core.model.ApiBaseKt
import com.netease.hcres.log.model.LogConfigModel
import okhttp3.RequestBody

/**
 * The log server's calls. There is no log server here: each answers code -1 (not sent), so the
 * service keeps its stored lines and its default settings.
 */
class LogApi {
    suspend fun uploadLogs(requestBody: RequestBody): ApiBaseKt<Any> = ApiBaseKt(-1, "no log server")

    suspend fun getLogConfig(): ApiBaseKt<LogConfigModel> = ApiBaseKt(-1, "no log server")
}

/** Runs calls against the log server. */
class ApiExecutor internal constructor() {
    suspend fun <T> execute(call: suspend LogApi.() -> ApiBaseKt<T>): ApiBaseKt<T> = LogApi().call()
}

fun apiExecutor() = ApiExecutor()
