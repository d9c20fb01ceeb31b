/*
 * Coordinates in-app upgrades: it starts version checks, downloads the new APK into one fixed
 * cache file, builds the download, install and exit dialogs, and verifies the APK before install.
 * Most state lives in preferences written by VersionCheckCallback (version, URL, dialog texts).
 * In-memory fields track the running download and the loading dialog. The flow runs from check to
 * download, which writes downloaded_version from the download callback's start(), and then to the
 * safety check, whose result goes to a SafeCheckListener. The check runs in a GlobalScope
 * coroutine and switches to the main thread to call the listener.
 */
package com.netease.lottery.upgrade

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.app.Lottery
import com.netease.lottery.network.ApiClient
import com.netease.lottery.network.download.DownloadManager
import com.netease.lottery.network.download.DownloadProgressListener
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.ChannelUtil
import com.netease.lottery.util.LogUtil
import com.netease.lottery.util.PrefUtil
import com.netease.lottery.util.SafeUtil
import com.netease.lottery.util.SystemUtil
import com.netease.lottery.widget.LoadingDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object UpgradeManager {
    /**
     * A null checkListener marks an automatic check. It gets no start, fail or finish callbacks,
     * and VersionCheckCallback may download on its own.
     */
    fun checkUpgrade(activity: Activity, checkListener: UpgradeListener?, autoPopUpgradeListener: AutoPopUpgradeListener?) {
        val auto = checkListener == null
        if (!auto) {
            checkListener?.onCheckStart()
        }
        ApiClient.getService().getVersionInfo().enqueue(VersionCheckCallback(auto, checkListener, autoPopUpgradeListener, activity))
    }

    fun reportUpgradeStatus() {
        ApiClient.getService().giveScoreForUpgrade().enqueue(UpgradeStatusCallback())
    }

    /**
     * -1 means no download is running; otherwise it holds the version being downloaded. It lets a
     * second request join the download or be refused.
     */
    private var downloadingVersion = -1
    /**
     * The listener of the running download. A later startDownload for the same version replaces
     * it, and it is cleared once it gets start() or stop().
     */
    private var activeDownloadListener: DownloadProgressListener? = null
    /**
     * The one callback handed to DownloadManager. It forwards to whichever listener is active, so
     * a listener that joins late still gets the events.
     */
    private val downloadCallback: DownloadProgressListener = object : DownloadProgressListener {
        override fun setProgress(progress: Float) {
            activeDownloadListener?.setProgress(progress)
        }

        override fun start() {
            // downloadingVersion is read before the reset below. After this,
            // DownloadDialogClickListener and VersionCheckCallback treat that version as
            // downloaded, and auto_pop_install lets an automatic check pop the install dialog.
            PrefUtil.putInt("downloaded_version", downloadingVersion)
            PrefUtil.putBoolean("auto_pop_install", true)
            downloadingVersion = -1
            activeDownloadListener?.run {
                start()
                activeDownloadListener = null
            }
        }

        override fun stop() {
            // Clears the running-download state but leaves downloaded_version untouched.
            downloadingVersion = -1
            activeDownloadListener?.run {
                stop()
                activeDownloadListener = null
            }
        }
    }

    /**
     * One fixed path shared by download, install and safety check, so each new download overwrites
     * it. It is evaluated once, when the object is first used.
     */
    val apkFile: File = File(Lottery.getContext().externalCacheDir, "upgrade.apk")

    /**
     * While a download runs, a request for the same version takes over as listener, and the old
     * listener gets no more events. A request for another version gets stop() at once. For
     * example, while 120 downloads, startDownload(121, c) calls c.stop().
     */
    internal fun startDownload(versionCode: Int, listener: UpgradeListener?) {
        if (downloadingVersion != -1) {
            if (downloadingVersion == versionCode) {
                activeDownloadListener = listener
                listener?.onDownloadStart()
            } else {
                listener?.stop()
            }
            return
        }
        val apkUlr = PrefUtil.getString("upgrade_apk_url", "")
        // With no stored URL it returns without any callback to the listener.
        if (TextUtils.isEmpty(apkUlr)) {
            return
        }
        // State is set before downloadFile so that any call made while the download runs is
        // treated as joining it.
        downloadingVersion = versionCode
        activeDownloadListener = listener
        listener?.onDownloadStart()
        DownloadManager.downloadFile(apkFile.absolutePath, apkUlr, downloadCallback)
    }

    internal fun showDownloadDialog(versionCode: Int, activity: Activity, listener: UpgradeListener?) {
        // version is used only in the default message; the click listener gets versionCode.
        val version = PrefUtil.getInt("upgrade_version", -1)
        val title = PrefUtil.getString("upgrade_title", "下载新版本")
        val content = PrefUtil.getString("upgrade_content", "版本号：$version")
        AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton("下载安装", DownloadDialogClickListener(versionCode, activity, listener))
                .create()
                .show()
    }

    fun showUpgradeDialog(activity: Activity) {
        // Returns without showing anything when the APK is missing or the activity is destroyed.
        if (!apkFile.exists() || AppCommonUtil.isActivityDestroyed(activity)) {
            return
        }
        val versionCode = PrefUtil.getInt("upgrade_version", -1)
        val versionName = PrefUtil.getString("upgrade_version_name", "")
        val title = PrefUtil.getString("upgrade_title", "安装新版本")
        val content = PrefUtil.getString("upgrade_content", "版本号：$versionCode")
        // up_over_two_version comes from the server's upVersionWinScore and decides whether a
        // passed safety check reports the upgrade.
        val upOverTwoVersion = PrefUtil.getBoolean("up_over_two_version", false)
        val dialog = UpgradeDialog(activity, versionName, title, content, upOverTwoVersion, null)
        dialog.setUpgradeListener(UpgradeDialogClickListener(activity, dialog, upOverTwoVersion))
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // 0: no newer version, 1: newer version already downloaded, 2: newer version not downloaded yet
    fun getUpgradeStatus(): Int {
        // downloaded_version counts as downloaded without checking that apkFile exists. For
        // example, current 100 and upgrade 105 with downloaded 105 gives 1, and with downloaded 0
        // gives 2. Current 105 gives 0 whatever was downloaded.
        val currentVersion = SystemUtil.getVersionCode()
        val downloadedVersion = PrefUtil.getInt("downloaded_version", 0)
        val realUpgradeVersion = PrefUtil.getInt("upgrade_version", 0)
        if (currentVersion >= realUpgradeVersion) {
            return 0
        }
        return if (downloadedVersion >= realUpgradeVersion) {
            1
        } else {
            2
        }
    }

    fun isChannelAllowed(): Boolean {
        val channel = ChannelUtil.getChannel(Lottery.getContext())
        // An exact match with any entry of ApiUrls.channelNames returns false; an empty list
        // allows every channel.
        for (unAllowedChannel in ApiUrls.channelNames) {
            if (TextUtils.equals(channel, unAllowedChannel)) {
                return false
            }
        }
        return true
    }

    fun createExistUpgradeDialog(activity: Activity): Dialog? {
        // Returns null when the APK is missing, the activity is destroyed, or the stored version
        // is not newer than the installed one. The dialog is returned without being shown.
        if (!apkFile.exists() || AppCommonUtil.isActivityDestroyed(activity)) {
            return null
        }
        val versionCode = PrefUtil.getInt("upgrade_version", -1)
        return if (SystemUtil.getVersionCode() < versionCode) {
            val versionName = PrefUtil.getString("upgrade_version_name", "")
            val title = PrefUtil.getString("exist_upgrade_title", "安装新版本")
            val content = PrefUtil.getString("exist_upgrade_content", "版本号：$versionCode")
            UpgradeExitDialog(activity, versionName, title, content, ExistDialogClickListener(activity))
        } else null
    }

    internal fun startSafeCheck(context: Activity, dialog: Dialog?, upgradeTwoVersion: Boolean) {
        // Shows the loading dialog first; SafeCheckInstallListener hides it again on either
        // result. A missing URL is sent as an empty string.
        updateLoadingDialog(context, true)
        val apkUrl = PrefUtil.getString("upgrade_apk_url", "")
        checkSafeApk(apkUrl, SafeCheckInstallListener(context, upgradeTwoVersion, dialog))
    }

    private var progressDialog: LoadingDialog? = null
    internal fun updateLoadingDialog(context: Activity, show: Boolean) {
        // Any current dialog is dismissed first, so at most one is tracked; show=false only closes
        // it.
        progressDialog?.dismiss()
        progressDialog = null
        if (show && !AppCommonUtil.isActivityDestroyed(context)) {
            progressDialog = LoadingDialog(context)
            progressDialog?.show()
        }
    }

    private fun checkSafeApk(url: String, safeCheckListener: SafeCheckListener) {
        // Runs on GlobalScope's default dispatcher, off the main thread and not tied to the
        // activity's lifecycle.
        GlobalScope.launch {
            LogUtil.log("xc", "4")
            val safeMd5 = requestApkSafeCheck(url, safeCheckListener)
            LogUtil.log("xc", "5")
            // The checks run in order: the server MD5 is present, it matches the file, then the
            // package name, then the signature. The first failure deletes the APK, clears
            // downloaded_version and sends its code to the listener.
            if (safeMd5.isNullOrBlank()) {
                LogUtil.log("xc", "6")
                deleteApkFile()
                withContext(Dispatchers.Main) { safeCheckListener.onSafeCheckFailed(101) }
                return@launch
            }
            val currentMd5 = SafeUtil.getFileMd5(apkFile)
            if (!SafeUtil.isMd5Equal(currentMd5, safeMd5)) {
                LogUtil.log("xc", "7")
                deleteApkFile()
                withContext(Dispatchers.Main) { safeCheckListener.onSafeCheckFailed(101) }
                return@launch
            }
            LogUtil.log("xc", "8")
            val apkFilePath = apkFile.absolutePath
            if (!SafeUtil.checkApkName(apkFilePath)) {
                LogUtil.log("xc", "9")
                deleteApkFile()
                withContext(Dispatchers.Main) { safeCheckListener.onSafeCheckFailed(102) }
                return@launch
            }
            LogUtil.log("xc", "10")
            // Only a passing signature check reaches onSafeCheckPassed, and the APK is kept for
            // install.
            if (SafeUtil.checkApkSignature(apkFilePath)) {
                withContext(Dispatchers.Main) { safeCheckListener.onSafeCheckPassed() }
                return@launch
            }
            LogUtil.log("xc", "11")
            deleteApkFile()
            withContext(Dispatchers.Main) { safeCheckListener.onSafeCheckFailed(103) }
        }
    }

    /**
     * Suspends until ApkSafeCheckCallback resumes it with the server's MD5, with null, or with an
     * empty string on error.
     */
    private suspend fun requestApkSafeCheck(url: String, safeCheckListener: SafeCheckListener): String? = suspendCancellableCoroutine {
        LogUtil.log("xc", "1")
        ApiClient.getService().verifyApkMd5(url)
                .enqueue(ApkSafeCheckCallback(it, url, safeCheckListener))
    }

    private fun deleteApkFile(): Boolean {
        // downloaded_version is cleared only when a file was actually there to delete.
        val apkFile = File(apkFile.absolutePath)
        return if (apkFile.isFile && apkFile.exists()) {
            clearDownloadedVersion()
            apkFile.delete()
        } else false
    }

    private fun clearDownloadedVersion() {
        PrefUtil.remove("downloaded_version")
    }

    /**
     * Receives true only when an automatic check showed the install dialog.
     */
    interface AutoPopUpgradeListener {
        fun isAutoPopUpgrade(isUpgrade: Boolean)

    }

    /**
     * Extends DownloadProgressListener, so the same object gets the check events and the
     * download's progress, start and stop.
     */
    interface UpgradeListener : DownloadProgressListener {
        fun onCheckStart()
        fun onCheckFailed()
        fun onCheckFinished()
        fun onAlreadyLatest()
        fun onDownloadStart()
    }

    /**
     * checkSafeApk calls these on the main thread.
     */
    interface SafeCheckListener {
        fun onSafeCheckPassed()

        fun onSafeCheckFailed(errorCode: Int?)

    }
}
