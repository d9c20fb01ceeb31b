/*
 * Downloads a zip resource package, checks its MD5 against the expected value and unpacks it into
 * a folder named after that MD5 under the resource root. loadResource is the entry point. If the
 * MD5 folder already exists it reports success at once; otherwise downloadPackage starts a
 * download, and DownloadListener hands the finished file to processZip. processZip unzips on a
 * match and reports through UnzipCallback, or deletes the file and downloads again while retryTime
 * is above zero. Paths are built by string concatenation, so resRootDir must end with a separator.
 */
package com.netease.hcres.offline.utils

import android.text.TextUtils
import com.netease.hc.base_core.model.BaseModel
import com.netease.hcres.log.LogUtil
import com.netease.hcres.offline.OfflineLogger
import com.netease.hcres.offline.database.entity.ResConfigEntity
import java.io.File

object DownloadAndZipResUtil {

    /**
     * ZipResBean
     *
     * @property newMd5 Expected MD5 of the downloaded zip, also the name of the unzip folder.
     * @property downloadUrl Resource download URL.
     * @property resRootDir Directory the zip is downloaded to and unzipped in.
     * @property configEntity Resource configuration entity.
     * @property retryTime Remaining download retries after an MD5 mismatch.
     */
    data class ZipResBean(
        var name: String,
        var oldMd5: String? = null,
        var newMd5: String? = null,
        var downloadUrl: String,
        var resRootDir: String,
        val configEntity: ResConfigEntity? = null,
        var retryTime: Int = 0,
    ) :
        BaseModel()

    /**
     * onFailure is reached only when unzipping throws. MD5 mismatches, skipped downloads and
     * download errors end without any callback.
     */
    interface UnzipCallback {
        fun onSuccess(bean: ZipResBean)

        fun onFailure(bean: ZipResBean, path: String, error: String)
    }

    /**
     * Locks on the shared object, so processZip runs for one finished download at a time.
     */
    @Synchronized
    private fun processZip(bean: ZipResBean, path: String, callback: UnzipCallback?) {
        val zipFile = File(path)
        val downloadMD5 = FileUtils.getMd5(zipFile)
        LogUtil.i(
            LOGTAG,
            "processZip download Md5: " + downloadMD5 + "; check md5:" + bean.newMd5 + "; zipFile: " + zipFile.absolutePath
        )
        // An empty digest takes the else branch. It is not logged, but a retry still follows if
        // any remain.
        if (!TextUtils.isEmpty(downloadMD5) && downloadMD5 == bean.newMd5) {
            var result = true
            var error = ""
            // For example, resRootDir "root/" and newMd5 "abc" give "root/abc/", the same
            // directory loadResource checks.
            val folder = bean.resRootDir + bean.newMd5 + File.separator
            try {
                val folderDir = File(folder)
                // An existing folder is reused without unzipping and still counts as success.
                if (!folderDir.exists()) {
                    ZipUtils.unzip(path, folder)
                } else {
                    LogUtil.i(LOGTAG, "文件夹已存在不用再解压!${bean.newMd5}")
                }
                LogUtil.i(LOGTAG, "unzip success:${bean.newMd5}")
            } catch (e: Exception) {
                result = false
                error = "unzip error:$path$e"
                OfflineLogger.logError(
                    "解压失败  zipResBean = $bean",
                    exception = e
                )
                LogUtil.log(
                    "Resource",
                    subModuleTag = "DownloadAndZipResUtil.processZip",
                    content = "解压失败  zipResBean = $bean"
                )
            } finally {
                // Runs after both outcomes. A failed unzip removes the partial folder so a later
                // loadResource will not see it as ready.
                callback?.apply {
                    if (result) {
                        onSuccess(bean)
                    } else {
                        FileUtils.deleteDir(File(folder))
                        onFailure(bean, path, error)
                    }
                }
                // The zip is removed whether unzipping succeeded or not; only the unpacked folder
                // is kept.
                zipFile.delete()
            }
        } else {
            if (!TextUtils.isEmpty(downloadMD5)) {
                OfflineLogger.logError(
                    "MD5值校验失败 下载文件MD5 = $downloadMD5   zipResBean = $bean"
                )
                LogUtil.log(
                    "Resource",
                    subModuleTag = "DownloadAndZipResUtil.processZip",
                    content = "MD5值校验失败 下载文件MD5 = $downloadMD5   zipResBean = $bean"
                )
            }
            zipFile.delete()
            //add retry for md5 failure
            if (bean.retryTime > 0) {
                bean.retryTime = bean.retryTime - 1
                downloadPackage(bean, callback)
            }
        }
    }

    private fun downloadPackage(bean: ZipResBean, callback: UnzipCallback?) {
        if (!TextUtils.isEmpty(bean.downloadUrl)) {

            // A second request for a URL that is still downloading is dropped, and its callback is
            // never called.
            if (Downloader.isDownloading(bean.downloadUrl)) {
                return
            }

            // The millisecond timestamp gives each attempt its own file name, so the check below
            // only finds a file made at the same millisecond.
            val path = bean.resRootDir +bean.newMd5+"_"+ System.currentTimeMillis() + ".zip"
            // a zip with the expected md5 is already there: skip the download
            val file = File(path)
            if (file.exists()) {
                val md5 = FileUtils.getMd5(file)
                // Returns without starting a download and without calling the callback.
                if (TextUtils.equals(bean.newMd5, md5)) {
                    return
                }
                file.delete()
            }
            Downloader.download(
                bean.downloadUrl,
                path,
                DownloadListener(bean, path, callback)
            )
        }
    }

    fun loadResource(bean: ZipResBean?, callback: UnzipCallback) {
        if (bean == null)
            return
        // No trailing separator is added here; only the directory's existence is checked, not its
        // contents.
        val resFile = File(bean.resRootDir + bean.newMd5)
        if (!resFile.exists()) {
            downloadPackage(bean, callback)
        } else {
            callback.onSuccess(bean)
        }
    }

    private const val LOGTAG = "DownloadAndZipResUtil"

    class DownloadListener(
        private val bean: ZipResBean,
        private val path: String, private val callback: UnzipCallback?
    ) :
        DownloadCallback {

        override fun onSuccess(url: String?) {
            processZip(bean, path, callback)
        }

        /**
         * Logs and cleans up only; the caller's UnzipCallback is not told about the failure.
         */
        override fun onFailure(url: String, status: Int, message: String) {

            OfflineLogger.logError(
                "资源包下载失败 error = $message  " +
                        "zipResBean = $bean"
            )
            val file = File(path)
            // A partial or corrupt file is deleted, but a file whose MD5 already matches is left
            // on disk.
            if (file.exists() && !TextUtils.equals(FileUtils.getMd5(file), bean.newMd5)) {
                file.delete()
            }
            LogUtil.log(
                "Resource",
                subModuleTag = "DownloadAndZipResUtil.downloadPackage",
                content = "资源列表下载失败，url = $url, status = $status, error = $message"
            )
        }
    }
}
