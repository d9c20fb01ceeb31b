/*
 * Answers the page's "loadImage" call by downloading the image through the image loader off the
 * main thread. Once the file exists, a page script swaps the image at the request index to the
 * local file. The request and the file path are then stored under that index in the view holder's
 * two collections, which ShowImageHandler reads to build its gallery.
 */
package com.netease.lottery.new_scheme.viewholder.webprotocol

import android.os.AsyncTask
import com.bumptech.glide.request.FutureTarget
import com.netease.lottery.app.ImageLoader
import com.netease.lottery.manager.web.protocol.WebProtocol
import com.netease.lottery.model.LoadImageRequest
import com.netease.lottery.scheme.detail.viewholder.web.SchemeDetailWebViewVH
import com.netease.lottery.util.LotteryImageModel
import com.netease.lottery.util.SystemUtil
import com.netease.sdk.view.WebViewContainer
import com.netease.sdk.web.scheme.ReplyCallback
import java.io.File

class LoadImageHandler(val schemeViewHolder: SchemeDetailWebViewVH, private val webView: WebViewContainer) : WebProtocol<LoadImageRequest> {
    override fun getName(): String
        = "loadImage"
    override fun getParamType(): Class<LoadImageRequest>
        = LoadImageRequest::class.java

    override fun invoke(request: LoadImageRequest?, reply: ReplyCallback?) {
        // A null request is dropped, and reply is never called.
        if (request == null) {
            return
        }
        loadImage(request)
    }

    // Downloads the image in the background and swaps the page's image source to the local file
    private fun loadImage(request: LoadImageRequest?) {
        if (request == null) return
        val context = webView.context
        object : AsyncTask<LoadImageRequest, Void, File>() {
            override fun onPostExecute(result: File?) {
                // onPostExecute runs on the main thread. A null or missing file skips the page
                // update and leaves both collections unchanged.
                if (result != null && result.exists()) {
                    val path = "file://" + result.absolutePath
                    webView.executeScript("replaceImageSrc(" + request.index + ",'" + path + "')")
                    schemeViewHolder.imageRequests.put(request.index, request)
                    schemeViewHolder.bodyTexts.put(request.index, path)
                }
            }

            override fun doInBackground(vararg params: LoadImageRequest): File? {
                // The download size is the requested width and height, both in dp, converted to
                // pixels by dpToPx.
                val target: FutureTarget<File> = ImageLoader
                        .with(context)
                        .load(LotteryImageModel(request.url))
                        .downloadOnly(
                                SystemUtil.dpToPx(context, request.width),
                                SystemUtil.dpToPx(context, request.height))
                var file: File? = null
                try {
                    // get() blocks this background thread until the download ends. A failure is
                    // printed and null is returned.
                    file = target.get()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return file
            }
        }.execute(request)
    }


}
