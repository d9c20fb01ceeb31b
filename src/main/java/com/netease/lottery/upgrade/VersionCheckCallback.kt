/*
 * Handles the server's version answer. It stores the offered version, download URL and dialog
 * texts in preferences for UpgradeManager to read, and raises new-version and red-dot events. It
 * then offers install, offers a download, or downloads silently. auto marks a background check
 * without an UpgradeListener: that check gets no check callbacks but may pop the install dialog or
 * start a download on Wi-Fi.
 */
package com.netease.lottery.upgrade

import android.app.Activity
import com.netease.lottery.app.Lottery
import com.netease.lottery.event.RedDotChangeEvent
import com.netease.lottery.event.NewVersionEvent
import com.netease.lottery.model.ApiVersion
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.util.NetworkUtil
import com.netease.lottery.util.PrefUtil
import com.netease.lottery.util.SystemUtil
import org.greenrobot.eventbus.EventBus

class VersionCheckCallback(private val auto: Boolean,
                           private val listener: UpgradeManager.UpgradeListener?,
                           private val autoPopListener: UpgradeManager.AutoPopUpgradeListener?,
                           private val activity: Activity) : ApiCallback<ApiVersion?>() {
    override fun onErrorMessage(msg: String?) {
        // Only a manual check reports a failure; an automatic check fails silently, and
        // autoPopListener is not told.
        if (!auto) {
            listener?.onCheckFailed()
            listener?.onCheckFinished()
        }
    }

    override fun onSuccess(apiVersion: ApiVersion?) {
        // A null body counts as no upgrade for autoPopListener, and no preference is changed.
        if (apiVersion == null) {
            if (autoPopListener != null) {
                autoPopListener.isAutoPopUpgrade(false)
            }
            return
        }
        if (!auto) {
            listener?.onCheckFinished()
        }
        // downloaded_version and the old upgrade_version are read before upgrade_version is
        // overwritten below.
        val currentVersion = SystemUtil.getVersionCode()
        val downloadedVersion = PrefUtil.getInt("downloaded_version", 0)
        val oldVersionCode = PrefUtil.getInt("upgrade_version", 0)
        val versionCode: Int = apiVersion.data.versionCode
        //升级到最新版本
        if (currentVersion >= versionCode) {
            // Being current resets downloaded_version, so a cached older APK no longer counts as
            // downloaded.
            PrefUtil.putInt("downloaded_version", 0)
            if (!auto) {
                listener?.onAlreadyLatest()
            }
            if (autoPopListener != null) {
                autoPopListener.isAutoPopUpgrade(false)
            }
            return
        }
        // Events fire only for a version newer than the one stored. For example, with 105 stored,
        // a server answer of 106 sets new_version, and a second answer of 106 does not. The red
        // dot is posted only if my_dot was not already set.
        if (oldVersionCode < versionCode) {
            PrefUtil.putBoolean("new_version", true)
            if (auto) {
                EventBus.getDefault().post(NewVersionEvent())
            }
            val hasDot = PrefUtil.getBoolean("my_dot", false)
            if (!hasDot) {
                PrefUtil.putBoolean("my_dot", true)
                EventBus.getDefault().post(RedDotChangeEvent())
            }
        }
        // Written on every newer-version answer, so the dialogs and startDownload use the latest
        // texts and URL.
        PrefUtil.putInt("upgrade_version", versionCode)
        PrefUtil.putString("upgrade_version_name", apiVersion.data.versionName)
        PrefUtil.putString("upgrade_apk_url", apiVersion.data.apkUrl)
        PrefUtil.putString("upgrade_title", apiVersion.data.startDialog.title)
        PrefUtil.putString("upgrade_content", apiVersion.data.startDialog.content)
        PrefUtil.putString("exist_upgrade_title", apiVersion.data.existDialog.title)
        PrefUtil.putString("exist_upgrade_content", apiVersion.data.existDialog.content)
        PrefUtil.putBoolean("up_over_two_version", apiVersion.data.upVersionWinScore)
        // Already downloaded, and the APK is still in the cache: a manual check is told via
        // start(), the same call a finished download makes. An auto check pops install unless
        // auto_pop_install is false. The return skips the false callback below.
        if (downloadedVersion >= versionCode && UpgradeManager.apkFile.exists()) {
            if (!auto) {
                listener?.start()
            } else {
                // Defaults to true, and the download callback also sets it to true.
                val autoShow = PrefUtil.getBoolean("auto_pop_install", true)
                if (autoShow) {
                    UpgradeManager.showUpgradeDialog(activity)
                    if (autoPopListener != null) {
                        autoPopListener.isAutoPopUpgrade(true)
                    }
                }
            }
            return
        } else {
            // A manual check always asks before downloading. An automatic one downloads without a
            // listener, and only on Wi-Fi.
            if (!auto) {
                UpgradeManager.showDownloadDialog(versionCode, activity, listener)
            } else if (NetworkUtil.isWifi(Lottery.getContext())) {
                // startDownload returns without downloading if another version is already in
                // progress or no URL is stored.
                UpgradeManager.startDownload(versionCode, null)
            }
        }
        // Reached only when no install dialog was popped, so autoPopListener hears false.
        if (autoPopListener != null) {
            autoPopListener.isAutoPopUpgrade(false)
        }
    }
}
