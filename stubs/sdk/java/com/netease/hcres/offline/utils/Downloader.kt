// Stand-in for the HC resource SDK's Downloader (not served; written from the callers): downloader.
package com.netease.hcres.offline.utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.Collections

/** Downloads a url to a file, one at a time per url. */
object Downloader {
    private val client by lazy { OkHttpClient() }
    private val running = Collections.synchronizedSet(HashSet<String>())

    @JvmStatic
    fun isDownloading(url: String): Boolean = url in running

    @JvmStatic
    fun download(url: String, path: String, callback: DownloadCallback) {
        running.add(url)
        client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                running.remove(url)
                callback.onFailure(url, -1, e.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        if (!it.isSuccessful) {
                            callback.onFailure(url, it.code, it.message)
                            return
                        }
                        File(path).apply { parentFile?.mkdirs() }.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                    }
                } catch (e: IOException) {
                    callback.onFailure(url, -1, e.toString())
                    return
                } finally {
                    running.remove(url)
                }
                callback.onSuccess(url)
            }
        })
    }
}
