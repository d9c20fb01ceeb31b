package com.netease.lottery.manager.web

import com.netease.sdk.request.RequestTask
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds the okhttp request for a page's request task: GET puts the params in the query; POST sends
 * the params as a form, or the task's text data as a JSON body.
 */
object RequestFactory {

    @JvmStatic
    fun create(task: RequestTask<*>): Request {
        val builder = Request.Builder()
        task.headers?.forEach { (k, v) -> if (k != null && v != null) builder.header(k, v) }
        val params = task.params
        if ("post".equals(task.method, ignoreCase = true)) {
            val data = task.data
            val body = if (params == null && data is String) {
                data.toRequestBody("application/json; charset=utf-8".toMediaType())
            } else {
                FormBody.Builder().apply {
                    params?.forEach { (k, v) -> if (k != null && v != null) add(k.toString(), v.toString()) }
                }.build()
            }
            return builder.url(task.url).post(body).build()
        }
        val url = task.url.toHttpUrl().newBuilder()
        params?.forEach { (k, v) -> if (k != null && v != null) url.addQueryParameter(k.toString(), v.toString()) }
        return builder.url(url.build()).get().build()
    }
}
