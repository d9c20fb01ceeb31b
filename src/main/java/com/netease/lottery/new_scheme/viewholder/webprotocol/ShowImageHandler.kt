/*
 * Answers the page's "showImage" call by opening the image list at the tapped image. The list is
 * built from the two collections that LoadImageHandler fills, so only images that have finished
 * loading appear. Each image uses its local file path as the thumbnail and its remote URL as the
 * full image.
 */
package com.netease.lottery.new_scheme.viewholder.webprotocol

import com.netease.lottery.manager.web.protocol.WebProtocol
import com.netease.lottery.model.ShowImageRequest
import com.netease.lottery.scheme.detail.view.ImageItem
import com.netease.lottery.new_scheme.view.ImageListView
import com.netease.lottery.scheme.detail.viewholder.web.SchemeDetailWebViewVH
import com.netease.sdk.web.scheme.ReplyCallback
import java.util.ArrayList

class ShowImageHandler(private val schemeViewHolder: SchemeDetailWebViewVH, private val imageList: ImageListView?) : WebProtocol<ShowImageRequest> {

    override fun getName(): String
        = "showImage"
    override fun getParamType(): Class<ShowImageRequest>
        = ShowImageRequest::class.java

    override fun invoke(request: ShowImageRequest?, reply: ReplyCallback?) {
        if (request == null) {
            return
        }
        this.showImage(request)
    }

    private fun showImage(request: ShowImageRequest) {
        // Nothing happens when there is no image list view, or before any image has loaded.
        if (imageList == null) return
        if (schemeViewHolder.imageRequests.size() != 0 && schemeViewHolder.bodyTexts.size() != 0) {
            val listImages = ArrayList<ImageItem>()
            var selectedPosition = -1
            // Walks the loaded image keys in order; any key missing from either holder is skipped.
            val count = schemeViewHolder.imageRequests.size()
            var i = 0
            while (i < count) {
                val key = schemeViewHolder.imageRequests.keyAt(i)
                if (schemeViewHolder.imageRequests[key] != null && schemeViewHolder.bodyTexts[key] != null) {
                    val item = ImageItem()
                    item.imageThumbnail = schemeViewHolder.bodyTexts[key]!!
                    item.imageUrl = schemeViewHolder.imageRequests[key]!!.url
                    listImages.add(item)
                    // Set only from the first entry whose request index matches; it holds the list
                    // position, and stays -1 when nothing matches.
                    if (selectedPosition == -1 && request.index == schemeViewHolder.imageRequests[key]!!.index) selectedPosition = listImages.size - 1
                }
                i++
            }
            // Example: entries keyed 0, 2 and 5 with a tap on index 2 give three items and
            // position 1. A tap on an image that hasn't loaded passes -1.
            imageList.setImages(listImages, selectedPosition)
        }

    }
}
