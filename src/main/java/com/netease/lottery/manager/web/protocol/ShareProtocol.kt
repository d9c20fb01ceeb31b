/*
 * Serves the web "share" request: it gets an image by imageType (bundled resource, base64 decode
 * on a new thread, or an ImageLoader request), builds ShareFromWebData, picks a ShareHandler by
 * share type, records a stats event, then runs the share in the activity's lifecycle scope. The
 * fields hold the state of the latest request and are overwritten on each call. The result goes
 * back to the web side only through shareCallback, which replies on the stored schemeCallback.
 */
package com.netease.lottery.manager.web.protocol

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.lottery.R
import com.netease.lottery.app.ImageLoader
import com.netease.lottery.app.Lottery
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.model.ShareFromWebModel
import com.netease.lottery.share.ShareFromWebData
import com.netease.lottery.share.core.ShareHandler
import com.netease.lottery.share.core.ShareHandlerFactory
import com.netease.lottery.share.core.ShareListener
import com.netease.sdk.web.scheme.ReplyCallback

class ShareProtocol(val activity: FragmentActivity?) : WebProtocol<ShareFromWebModel> {


    private var shareInfo: ShareFromWebData? = null
    private var shareHandler: ShareHandler? = null
    /**
     * Written on the calling thread, on the decode thread or in the load listener, depending on
     * imageType.
     */
    private var resultBitmap: Bitmap? = null
    /**
     * Kept so that shareCallback, which outlives invoke, can reply; each invoke replaces it, so a
     * result goes to the most recent caller.
     */
    private var schemeCallback: ReplyCallback? = null
    override fun getName(): String {
        return "share"
    }

    override fun getParamType(): Class<ShareFromWebModel> {
        return ShareFromWebModel::class.java
    }

    override fun invoke(model: ShareFromWebModel?, callback: ReplyCallback?) {
        // 代码调用会异步
        schemeCallback = callback
        // The callback is already stored when a null model returns here; no share starts.
        if (model == null) {
            return
        }
        // An imageType other than 0, 1 or 2 matches no branch, so nothing is shared.
        when (model.imageType) {
            0 -> {
                resultBitmap = BitmapFactory.decodeResource(Lottery.getContext().resources, R.mipmap.share_default_img)
                share(model, resultBitmap)
            }
            // Decoding runs off the calling thread, but share still posts the share itself to the
            // activity's lifecycle scope.
            2 -> Thread {
                resultBitmap = ShareFromWebData.decodeBase64Bitmap(model.image)
                share(model, resultBitmap)
            }.start()
            1 -> {
                if (activity == null) return
                ImageLoader.with(activity).asBitmap()
                        .load(model.image)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(object : RequestListener<Bitmap?> {

                            // Returning false leaves the request to deliver the resource to its
                            // target as usual.
                            override fun onResourceReady(resource: Bitmap?, imageModel: Any, target: Target<Bitmap?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                resultBitmap = resource
                                share(model, resultBitmap)
                                return false
                            }

                            // A failed load shares nothing and replies with the error code 2
                            // through shareCallback.
                            override fun onLoadFailed(e: GlideException?, imageModel: Any, target: Target<Bitmap?>, isFirstResource: Boolean): Boolean {
                                shareCallback.onError(model.type)
                                return false
                            }
                        }).submit()
            }
        }
    }

    private fun share(model: ShareFromWebModel?, bitmap: Bitmap?) {
        shareInfo = ShareFromWebData(activity, model, bitmap)
        // Cleared so that a type outside 1..5, or a null model, cannot reuse a handler left by an
        // earlier request; the launched block then does nothing.
        shareHandler = null

        var recordEventShareType = ""
        // Each type creates the handler with the same number and sets a stats label; for example,
        // type 3 creates handler 3 and records "微信朋友圈".
        when (model?.type) {
            1 -> {
                shareHandler = ShareHandlerFactory.create(1)
                recordEventShareType = "新浪微博"
            }
            2 -> {
                shareHandler = ShareHandlerFactory.create(2)
                recordEventShareType = "微信"
            }
            3 -> {
                shareHandler = ShareHandlerFactory.create(3)
                recordEventShareType = "微信朋友圈"
            }
            4 -> {
                shareHandler = ShareHandlerFactory.create(4)
                recordEventShareType = "QQ好友"
            }
            5 -> {
                shareHandler = ShareHandlerFactory.create(5)
                // The label is empty, so no stats event is recorded, but the share still runs.
                recordEventShareType = ""
            }
        }

        if (!TextUtils.isEmpty(recordEventShareType)) {
            // 记录分享事件
            GalaxyStats.recordEvent("Share", recordEventShareType)
        }

        // With no activity, the event is still recorded, but no share runs and no reply is sent.
        activity ?: return
        // Taken now, so a later request cannot replace this request's handler and data before
        // the block runs.
        val handlerSnapshot = shareHandler
        val infoSnapshot = shareInfo
        // launchWhenCreated waits until the lifecycle is at least CREATED and runs on the main
        // thread, even when share was called from the decode thread.
        activity.lifecycleScope.launchWhenCreated {
            if (handlerSnapshot != null && infoSnapshot != null) {
                handlerSnapshot.share(activity, infoSnapshot, shareCallback)
            }
        }
    }

    /**
     * Maps each outcome to a reply code passed to onSuccess: 1 success, 2 error, 3 cancel. The
     * type argument is ignored.
     */
    private val shareCallback = object : ShareListener {
        override fun onSuccess(type: Int) {
            schemeCallback?.onSuccess(1)
        }

        override fun onError(type: Int) {
            schemeCallback?.onSuccess(2)
        }

        override fun onCancel(type: Int) {
            schemeCallback?.onSuccess(3)
        }
    }
}
