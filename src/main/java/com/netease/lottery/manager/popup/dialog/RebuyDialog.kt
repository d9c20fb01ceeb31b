/*
 * Shows a rebuy dialog at most once per user and bizKey. showIfNeeded checks the key and records
 * it in preferences. It then parses the title, main text and note from the model's JSON payload
 * and constructs the dialog. The overridden show preloads the background image first and only then
 * really shows the dialog, which runs onCreate and bindViews to fill the layout. The close icon
 * dismisses it.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Activity
import android.app.Dialog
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
import com.google.gson.Gson
import com.netease.lottery.R
import com.netease.lottery.app.ImageLoader
import com.netease.lottery.model.BaseModel
import com.netease.lottery.model.DialogModel
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.PrefUtil
import java.util.HashSet

class RebuyDialog(private val activity: Activity, private val dialogModel: DialogModel?, private val bizPojo: BizPojo?): Dialog(activity, com.netease.lottery.R.style.NormalDialog), View.OnClickListener {

    companion object{
        /**
         * Returns quietly for a null activity or model, and does nothing without dialog content or
         * a logged-in user.
         */
        fun showIfNeeded(activity: Activity?, dialogModel: DialogModel?) {
            if(activity == null || dialogModel == null) {
                return
            }
            try {
                val diagogContent = dialogModel.dialogMeta?.diaglogContent
                if (diagogContent != null && AppCommonUtil.getUser() != null) {
                    // 每个用户对同一个bizKey只弹一次
                    val showSet = PrefUtil.getStringSet("is_already_show_rebuy_dialog" + AppCommonUtil.getUser()?.userId, HashSet())
                    // The preference key is the prefix plus the user id, so each user has a
                    // separate set. For example, user 42 with stored {a} and incoming bizKey b
                    // ends up with {a, b}, and a later b is skipped.
                    if(!showSet.contains(diagogContent.bizKey)) {
                        // The stored set is copied into a new HashSet and written back, not
                        // changed in place.
                        val sp = HashSet<String>(showSet)
                        sp.add(diagogContent.bizKey)
                        // The key is recorded before parsing and before the destroyed check, so if
                        // either of them stops the dialog it still counts as shown.
                        PrefUtil.putStringSet("is_already_show_rebuy_dialog" + AppCommonUtil.getUser()?.userId, sp)
                        val gson = Gson()
                        val bizPojo = gson.fromJson(diagogContent.bizPojo, BizPojo::class.java)
                        if (!AppCommonUtil.isActivityDestroyed(activity)) {
                            val rebuyDialog = RebuyDialog(activity, dialogModel, bizPojo)
                            rebuyDialog.show()
                        }
                    }
                }
            }catch (e: java.lang.Exception){
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rebuy)
        bindViews()
    }

    private fun bindViews(){
        // Views are looked up null-safely, and null fields leave their text empty.
        findViewById<ImageView>(R.id.close)?.setOnClickListener(this)
        findViewById<TextView>(R.id.content)?.text = bizPojo?.titleMain
        findViewById<TextView>(R.id.title)?.text = bizPojo?.title
        findViewById<TextView>(R.id.note)?.text = bizPojo?.note
        findViewById<ImageView>(R.id.bg)?.let {
            // Uses the same URL and cache strategy as show, so the image preloaded there can come
            // from the cache.
            ImageLoader.with(activity).load(dialogModel?.dialogMeta?.dialogImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().dontAnimate().into(it)
        }
    }

    // 背景图加载完成后再显示弹窗
    override fun show() {
        // If the image fails to load, the dialog is never shown.
        ImageLoader.with(activity).load(dialogModel?.dialogMeta?.dialogImageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
            ): Boolean {
                // Calls Dialog.show directly and bypasses this override, which would otherwise
                // start another load.
                super@RebuyDialog.show()
                return false
            }
        }).preload()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the close icon is handled; other clicks are ignored.
            com.netease.Lottomat.R.id.close -> {
                dismiss()
            }
        }
    }

    /**
     * Filled by Gson from the bizPojo JSON; each field stays null if it is absent.
     */
    class BizPojo : BaseModel(){
        var title: String? = null
        var titleMain: String? = null
        var note: String? = null
    }
}
