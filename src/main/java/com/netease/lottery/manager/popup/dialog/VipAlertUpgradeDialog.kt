/*
 * Shows a promotional dialog with a title and a background image taken from a DialogModel. Tapping
 * the image redirects using the model's jump meta, and the close button dismisses the dialog. The
 * show override preloads the image first and calls the real show only once the image is ready. If
 * loading fails it calls notifyCallback instead, and the dialog never appears. bindViews then
 * loads the same URL with the same RESOURCE disk cache strategy, so the background is read from
 * the preloaded cache.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.lottery.R
import com.netease.lottery.app.ImageLoader
import com.netease.lottery.model.DialogModel
import com.netease.lottery.util.MessageRedirectUtil

/**
 * vip预警升级
 *
 */
class VipAlertUpgradeDialog(mActivity: Activity, private var dialogModel: DialogModel?) : PopupDialog(mActivity, R.style.NormalDialog), View.OnClickListener {

    private var activity: Activity = mActivity

    companion object VipAlertUpgradeDialogFactory {
        /**
         * Returns null when the model or its diaglogContent is missing. The whole model is kept so
         * the image URL and jump meta are available later.
         */
        fun create(mActivity: Activity, model: DialogModel?): PopupDialog? {
            if (model == null) return null
            try {
                val content = model?.dialogMeta?.diaglogContent
                return if (content != null) {
                    VipAlertUpgradeDialog(mActivity, model)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_vipalertupgrade)
        bindViews()
    }

    fun bindViews() {
        findViewById<ImageView>(R.id.close)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.bg)?.setOnClickListener(this)
        findViewById<TextView>(R.id.title).text = dialogModel?.dialogMeta?.diaglogContent?.title
        val bgView = findViewById<ImageView>(R.id.bg)
        bgView?.let {
            // Uses the same URL and cache strategy as show so the preloaded resource is reused,
            // and dontAnimate shows it without a fade.
            ImageLoader.with(activity).load(dialogModel?.dialogMeta?.dialogImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate().into(it)
        }

    }

    override fun show() {
        ImageLoader.with(activity).load(dialogModel?.dialogMeta?.dialogImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // The qualified super call reaches PopupDialog's show directly. Calling
                        // show here would re-enter this override and start another preload.
                        super@VipAlertUpgradeDialog.show()
                        // Returning false lets Glide carry on with its normal handling of the
                        // result.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        // Calls notifyCallback instead of showing, so a missing image keeps the
                        // dialog hidden.
                        notifyCallback()

                        return false
                    }
                }).preload()
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.netease.Lottomat.R.id.bg -> {
                // With no jumpMeta, tapping the image does nothing and the dialog stays open.
                dialogModel?.dialogMeta?.jumpMeta?.let {
                    MessageRedirectUtil.redirect(activity, it?.jumpTypeId, it?.jumpParam)
                }

            }
            com.netease.Lottomat.R.id.close -> {
                dismiss()
            }

        }
    }

}
