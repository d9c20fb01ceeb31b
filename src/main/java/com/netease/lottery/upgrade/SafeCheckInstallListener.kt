/*
 * Acts on the result of UpgradeManager's safety check. On a pass it hides the loading dialog, may
 * report the upgrade, and hands the cached APK to the system installer. On a failure it hides the
 * loading dialog, closes the upgrade dialog if one was given, and shows a toast for the error
 * code.
 */
package com.netease.lottery.upgrade

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider

class SafeCheckInstallListener(private val activity: Activity, private val overTwoVs: Boolean, private val dialog: Dialog?) : UpgradeManager.SafeCheckListener {
    override fun onSafeCheckPassed() {
        UpgradeManager.updateLoadingDialog(activity, false)
        if (overTwoVs) {
            UpgradeManager.reportUpgradeStatus()
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(FileProvider.getUriForFile(activity,
                    activity.packageName + ".fileProvider", UpgradeManager.apkFile), "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(UpgradeManager.apkFile), "application/vnd.android.package-archive")
        }
        activity.startActivity(intent)

    }

    override fun onSafeCheckFailed(errorCode: Int?) {
        UpgradeManager.updateLoadingDialog(activity, false)
        // Codes 100 to 103 are the ones that ApkSafeCheckCallback and checkSafeApk pass. Any other
        // value, including null, gets the generic message.
        val errorMessage = when (errorCode) {
            100 -> "安全检查请求失败"
            101 -> "MD5校验失败"
            102 -> "包名检验失败"
            103 -> "Apk签名校验失败"
            else -> "校验失败"
        }
        dialog?.dismiss()
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()

    }
}
