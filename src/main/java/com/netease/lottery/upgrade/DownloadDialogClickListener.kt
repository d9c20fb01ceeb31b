package com.netease.lottery.upgrade

import android.app.Activity
import android.content.DialogInterface
import com.netease.lottery.util.PrefUtil

class DownloadDialogClickListener(private val version: Int, private val activity: Activity, private val listener: UpgradeManager.UpgradeListener?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // If exactly this version is already downloaded and its APK is still in the cache, go
        // straight to the install dialog. Otherwise start or join a download.
        if (PrefUtil.getInt("downloaded_version", 0) == version && UpgradeManager.apkFile.exists()) {
            UpgradeManager.showUpgradeDialog(activity)
        } else {
            UpgradeManager.startDownload(version, listener)
        }
    }


}
