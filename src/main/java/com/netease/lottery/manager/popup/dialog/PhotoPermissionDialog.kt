/*
 * Offers a camera or gallery choice and reports it to the caller's OnClickListener, with which set
 * to 0 for camera and 1 for gallery. Each button first goes through checkPermission, which may
 * show an explanatory NormalDialog before the choice is delivered. The listener fires before this
 * dialog is dismissed.
 */
package com.netease.lottery.manager.popup.dialog

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.normal.Dialog.NormalDialog

class PhotoPermissionDialog(
    context: Context,
    val onClickListener: DialogInterface.OnClickListener
) : Dialog(context, R.style.NormalDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_photo_permisssion)
        setupListeners()
    }

    private fun setupListeners() {
        findViewById<TextView>(R.id.vCamera).setOnClickListener {
            checkPermission(true) {
                onClickListener.onClick(this, 0)
                dismiss()
            }
        }

        findViewById<TextView>(R.id.vGallery).setOnClickListener {
            checkPermission(false) {
                onClickListener.onClick(this, 1)
                dismiss()
            }
        }
    }

    // Shows an explanation dialog when a needed permission is missing; the callback runs either way
    fun checkPermission(isCamera: Boolean, callback: () -> Unit) {
        // Storage is checked for both buttons, and camera only when isCamera is true. For example,
        // gallery with storage granted skips the explanation even if camera is denied.
        if ((isCamera && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            NormalDialog.Builder(context)
                .setMessage("相机：在您开启相机权限后，您允许我方访问您的相册、图片，以便使您可以拍摄、上传照片\n\n相册：在您开启相册权限后，您允许我们访问您的相册、图片，以便使您可以上传图片")
                .setPositiveButton("知道了") { 
                    // No permission is requested here; the choice is delivered once the user
                    // acknowledges the message.
                    callback() 
                }
                .build()
                .show()
            return 
        }
        
        callback()
    }

    companion object {
        /**
         * Lets Java callers write PhotoPermissionDialog.createDialog(...) directly.
         */
        @JvmStatic
        fun createDialog(context: Context, onClickListener: DialogInterface.OnClickListener): Dialog {
            return PhotoPermissionDialog(context, onClickListener)
        }
    }
}
