package com.netease.lottery.manager.web

import com.netease.sdk.request.RequestTask
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * The okhttp request of a web page's RequestTask: GET puts the params in the query, any other
 * method sends them as a form; the task's headers go along.
 */
object RequestFactory {

    @JvmStatic
    fun create(task: RequestTask<*>): Request {
        val builder = Request.Builder()
        task.headers?.forEach { (k, v) -> if (k != null && v != null) builder.addHeader(k, v) }
        val params = task.params
        if (task.method.isNullOrEmpty() || task.method.equals("GET", true)) {
            val url = task.url.toHttpUrl().newBuilder()
            params?.forEach { (k, v) -> if (k != null) url.addQueryParameter(k.toString(), v?.toString()) }
            builder.url(url.build()).get()
        } else {
            val form = FormBody.Builder()
            params?.forEach { (k, v) -> if (k != null && v != null) form.add(k.toString(), v.toString()) }
            builder.url(task.url).method(task.method.uppercase(), form.build())
        }
        return builder.build()
    }
}
