/*
 * Downloads a URL to a local file. downloadFile splits the URL at its last slash into a Retrofit
 * base and a relative path, builds a fresh client for the call and enqueues it. DownloadCallback
 * then copies the body to disk through writeBody on a GlobalScope coroutine, with progress
 * reported as it goes. The listener's start is called after a complete write and stop after any
 * failure, both off the main thread.
 */
package com.netease.lottery.network.download

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * @description: 下载管理类
 */
object DownloadManager {

    private val TAG = DownloadManager::class.java.simpleName

    /**
     * 实施下载文件
     * @param url 文件链接
     * @param listener 下载文件执行事件监听器
     */
    fun downloadFile(
        filePath: String, url: String, listener: DownloadProgressListener
    ) {
        // Example: for "x/y/file.bin" the last slash is at index 3, so the base is "x/y/" and the
        // resource is "file.bin". Keeping the slash in the base meets Retrofit's rule that a base
        // URL ends with "/".
        val firstIndex = url.lastIndexOf("/") + 1
        val baseUrl = url.substring(0, firstIndex)
        val resourceUrl = url.substring(firstIndex, url.length)
        val builder = OkHttpClient.Builder()
        val retrofit: Retrofit = Retrofit.Builder().baseUrl(baseUrl)
            .client(builder.build())
            .build()
        val service = retrofit.create(DownloadService::class.java)
        service.downloadFile(resourceUrl).enqueue(DownloadCallback(filePath, listener))
    }

    /**
     * 执行下载操作
     * @param path 文件存储路径
     * @param body 下载的数据
     * @param listener 下载文件执行事件监听器
     */
    private fun writeBody(
        path: String, body: ResponseBody?,
        listener: DownloadProgressListener
    ): Boolean {
        try {
            var inputStream: InputStream? = null // 输入流
            var outputStream: OutputStream? = null // 输出流
            try {
                val fileReader = ByteArray(4096) // 文件流，每次获取4k大小
                if (body != null) {
                    val fileSize: Long = body.contentLength() // 获取输入流的全部大小
                    var fileSizeDownloaded: Long = 0 // 预设置已下载的数据大小
                    inputStream = body.byteStream() // 获取输入流信息
                    outputStream = FileOutputStream(path) // 构建文件输出流
                    var lastProgress = 0f //上次更新报告的进度
                    while (true) {
                        // 利用文件流获取方式读取数据，一次获取4k,如果读取的流不为空
                        val read: Int = inputStream.read(fileReader)
                        if (read == -1) {
                            // 读取为空则停止操作
                            break
                        }
                        // 将读取到的数据，写入到输出流中
                        outputStream.write(fileReader, 0, read)
                        // 将已下载的数据，递增存储到下载的大小
                        fileSizeDownloaded += read.toLong()
                        // This is a fraction of contentLength, reported only when it has grown by
                        // more than 0.01 since the last report. With 4096-byte reads of a
                        // 1,000,000-byte body, each read adds about 0.0041, so every third read
                        // reports.
                        val currentProgress = fileSizeDownloaded / fileSize.toFloat()
                        //每次更新进度1%报告一次
                        if (currentProgress - lastProgress > 0.01f) {
                            listener.setProgress(currentProgress)
                            lastProgress = currentProgress
                        }
                    }
                    outputStream.flush() // 刷新输出流
                } else {
                    // The inner finally still runs here and on the IOException return below,
                    // closing whichever streams were opened.
                    return false
                }
            } catch (e: IOException) {
                return false // 异常发生中断
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
            // Reached only after every byte has been read, written and flushed and both streams
            // are closed.
            return true
        } catch (e: IOException) {
            // 关闭流失败
            return false
        }
    }

    /**
     * 文件下载数据回调类
     * @param filePath 文件路径
     * @param listener 下载文件执行事件监听器
     */
    class DownloadCallback(
            private val filePath: String,
            private val listener: DownloadProgressListener
    ) : Callback<ResponseBody?> {
        override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
        ) {
            //下载成功时
            GlobalScope.launch {
                // Retrofit gives a null body for non-2xx responses, so an HTTP error status also
                // ends in stop.
                if (writeBody(filePath, response.body(), listener)) {
                    listener.start()
                } else {
                    listener.stop()
                }
            }
        }

        override fun onFailure(
                call: Call<ResponseBody?>,
                t: Throwable
        ) {
            //下载失败时
            t.printStackTrace()
            // Called for transport failures such as no connection; no file is written.
            listener.stop()
        }

    }
}
