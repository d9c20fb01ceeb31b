/*
 * Starts system activities to take a photo with the camera or to pick one from the gallery, and
 * the result comes back through startActivityForResult on an Activity or a Fragment. For a
 * capture, the code first creates a temp JPEG in the app's external pictures directory. It then
 * passes that file to the camera as a FileProvider content URI and returns its path, so the caller
 * can read the image once the result arrives with the same request code.
 */
package com.netease.lottery.util.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object PhotoPicker {

    /**
     * 创建图像文件的方法。
     *
     *
     * 此方法在私有目录中创建一个图像文件。
     */
    @Throws(IOException::class)
    private fun createImageFile(context: Context): File {
        // 创建一个图像文件名
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // getExternalFilesDir()返回的目录在用户移除应用时，Android会自动清除这个目录的内容,这里创建的临时文件
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts random characters between the "JPEG_<yyyyMMdd_HHmmss>_" prefix
        // and ".jpg", so two captures in the same second still get distinct files.
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Returns null when no app handles the capture intent or the file can't be created; otherwise
     * returns the path of the file the camera is told to write into.
     */
    @JvmStatic
    fun takePhoto(
        from: Any,
        context: Context,
        requestCode: Int
    ):String? {
        var photoFile: File? = null
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // 检查是否存在可处理拍照意图的活动
        takePictureIntent.resolveActivity(context.packageManager)?.also {
            try {
                // 创建File
                photoFile = createImageFile(context)
            } catch (e: IOException) {
                // 处理文件创建错误
            }
            // 检查文件创建是否成功
            photoFile?.also {
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws.
                val photoURI = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileProvider",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                if (from is Activity) {
                    from.startActivityForResult(takePictureIntent, requestCode)
                } else if (from is Fragment) {
                    from.startActivityForResult(takePictureIntent, requestCode)
                }
            }
        }
        return photoFile?.absolutePath ;
    }

    @JvmStatic
    fun pickPhoto(from: Any, requestCode: Int) {
        val pickPhotoIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // 仅显示图像
        pickPhotoIntent.type = "image/*"
        if (from is Activity) {
            from.startActivityForResult(pickPhotoIntent, requestCode)
        } else if (from is Fragment) {
            from.startActivityForResult(pickPhotoIntent, requestCode)
        }
    }
}
