/*
 * Shows a medal notice as a full-width popup that ignores touches, pinned to the top of the
 * activity for three seconds. create parses the background URL and description from the dialog
 * model's JSON payload. show preloads the background image, and only after it loads does it build
 * the window through createWindow, display it and schedule its dismissal. The window is built once
 * and reused, and it is also closed when a BaseActivity host is destroyed. Dismissal reports back
 * through notifyCallback, and so does a failed image load.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.netease.lottery.R
import com.netease.lottery.app.ImageLoader
import com.netease.lottery.base.BaseActivity
import com.netease.lottery.manager.popup.PopupController
import com.netease.lottery.model.DialogModel
import com.netease.lottery.util.AppCommonUtil

class MedalPopup(
    val activity: Activity?,
    val dialogModel: DialogModel?,
    private val bizPojo: BizPojo
) : AbstractPopupDialog() {

    companion object {
        @JvmStatic
        fun create(activity: Activity?, dialogModel: DialogModel?): MedalPopup? {
            return try {
                val gson = Gson()
                val bizPojo = gson.fromJson(dialogModel?.dialogMeta?.diaglogContent?.bizPojo, BizPojo::class.java)
                MedalPopup(activity, dialogModel, bizPojo)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Built lazily on the first successful image load and reused after that; null until then.
     */
    var window: PopupWindow? = null

    /**
     * Registered on the host's lifecycle in createWindow, so the popup is dismissed when the
     * activity is destroyed.
     */
    private val dismissObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onActivityDestroy() {
            window?.dismiss()
        }
    }

    fun createWindow(): PopupWindow {
        val contentView = View.inflate(activity, R.layout.popup_medal, null)
        // The description is rendered as HTML, and a null desc becomes an empty string.
        contentView.findViewById<TextView>(R.id.vMedalDesc).text = Html.fromHtml(bizPojo.desc.orEmpty())
        if (activity != null) {
            ImageLoader.with(activity).load(bizPojo.bgurl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                .into(contentView.findViewById<ImageView>(R.id.vMedalBg))
        }
        val popupWindow = PopupWindow(
            contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.isTouchable = false // 不可点击
        popupWindow.isFocusable = false // 不可获取焦点
        popupWindow.setBackgroundDrawable(null) // 不可点击外部取消
        // In show, right after the window is displayed, this listener is replaced by one that
        // calls notifyCallback.
        popupWindow.setOnDismissListener {
            PopupController.sendDialogCallback(dialogModel?.callbackParam)
        }
        // Only a BaseActivity host gets the destroy observer; any other activity relies on the
        // timer alone.
        val baseActivity = activity as? BaseActivity
        baseActivity?.lifecycle?.addObserver(dismissObserver)
        return popupWindow
    }

    override fun show() {
        // Each of these early returns leaves without showing anything and without calling
        // notifyCallback.
        if (AppCommonUtil.isActivityDestroyed(activity)) return
        val bgUrl = bizPojo.bgurl
        if (bgUrl.isNullOrEmpty()) return
        if (activity == null) return
        // preload fetches the image without a target, so the window appears only once the
        // background is available, and the load in createWindow can use the cache.
        ImageLoader.with(activity).load(bgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The load is asynchronous, so the activity may have been destroyed in the
                    // meantime, and then nothing is shown.
                    if (AppCommonUtil.isActivityDestroyed(activity)) return false
                    if (window == null) {
                        window = createWindow()
                    }
                    // Anchored to the decor view with TOP gravity and zero offsets, so the popup
                    // sits at the top edge across the full width.
                    window?.showAtLocation(
                        activity?.window?.decorView,
                        Gravity.TOP,
                        0,
                        0
                    )
                    // 3秒后自动关闭
                    window?.contentView?.postDelayed(
                        {
                            // 3000 ms after showing, this dismisses the window, which triggers the
                            // dismiss listener.
                            window?.dismiss()
                        }, 3000
                    )
                    window?.setOnDismissListener {
                        notifyCallback()
                    }
                    // Returning false lets Glide finish its normal handling of the loaded
                    // resource.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // No popup is shown, but notifyCallback is still called.
                    notifyCallback()
                    return false
                }
            }).preload()
    }

    /**
     * Filled by Gson from the bizPojo JSON; either field may be null.
     */
    data class BizPojo(var bgurl: String?, var desc: String?)
}
