/*
 * Handles the outcome of each download-and-unzip started by HCOfflineImp.requestData. On success,
 * the resource's config entity is stored in ResConfigDao on a GlobalScope coroutine. On failure,
 * the outcome is only logged and reported, and the database is left unchanged.
 */
package com.netease.hcres.offline

import com.netease.hcres.log.reportLog
import com.netease.hcres.offline.database.entity.ResConfigDao
import com.netease.hcres.offline.utils.DownloadAndZipResUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.netease.hcres.log.LogUtil

class ZipResCallback : DownloadAndZipResUtil.UnzipCallback {
    override fun onSuccess(zipResBean: DownloadAndZipResUtil.ZipResBean) {
        GlobalScope.launch {
            LogUtil.i("DownloadAndZipResUtil", "${zipResBean.name}解压完成")
            // A null configEntity means nothing is stored, even though the unzip succeeded.
            zipResBean.configEntity?.let {
                ResConfigDao.insert(it)
            }
        }
    }

    override fun onFailure(zipResBean: DownloadAndZipResUtil.ZipResBean, code: String, message: String) {
        LogUtil.i("DownloadAndZipResUtil", "解压失败!  zipResBean $zipResBean")
        reportLog("Resource", method = "HCOfflineImp.processCallback", message = "解压失败!  zipResBean $zipResBean")
    }

}
