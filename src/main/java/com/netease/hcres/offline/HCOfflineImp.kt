/*
 * Resolves offline resources to local files laid out as <offline dir>/<name>/<md5>/<subPath>.
 * Lookups use a name-to-md5 map built from the ResConfigDao flow. requestData fetches the server
 * resource list and passes each entry that has a zip URL to DownloadAndZipResUtil, with
 * ZipResCallback receiving the result. deleteRes fetches the same list and prunes database rows
 * and directories that the list no longer names. Network and disk work runs in GlobalScope
 * coroutines, so callers get no completion signal.
 */
package com.netease.hcres.offline

import android.net.Uri
import com.netease.hc.base_core.model.ApiBaseKt
import com.netease.hcres.log.reportLog
import com.netease.hcres.offline.database.entity.ResConfigDao
import com.netease.hcres.offline.model.ApiRes
import com.netease.hcres.offline.network.OfflineNetwork
import com.netease.hcres.offline.utils.DownloadAndZipResUtil
import com.netease.hcres.offline.utils.FileUtils
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.netease.hcres.log.LogUtil

class HCOfflineImp {
    /**
     * A new mutable map is built on every call, so requestData can merge its own params without
     * affecting other requests.
     */
    private fun getCommonParams(): HashMap<String, String> {
        return hashMapOf(
            "appName" to AppInfo.getAppName(),
            "version" to AppInfo.getVersion(),
            "terminal" to "Android",
            "userId" to AppInfo.getUserId(),
        )
    }

    /**
     * Collection starts eagerly at construction, and the value is an empty map until the DAO first
     * emits, so resolvePath returns the default until then. If two rows share a name, the later
     * row's md5 wins. If the conversion throws, catch logs it and the flow completes, so the value
     * stays at the last map built.
     */
    private val nameMd5Map: StateFlow<HashMap<String, String>> =
        ResConfigDao.queryAllNameMd5()
            .distinctUntilChanged()
            .map { list ->
                LogUtil.i("OfflineManager", "list to map list = $list")
                //list 转 map
                val map = HashMap<String, String>()
                for (it in list) {
                    map[it.name] = it.md5
                }
                map
            }
            .catch {
                AppInfo.logError("mNameMd5Map 转换错误", exception = it)
                reportLog("Resource", method = "HCOfflineImp.mNameMd5Map", message = "mNameMd5Map 转换错误")
            }
            .stateIn(
                scope = GlobalScope,
                started = SharingStarted.Eagerly,
                initialValue = HashMap()
            )

    /**
     * This single instance is shared by every download that requestData starts.
     */
    private val zipCallback = ZipResCallback()

    fun deleteRes() {
        GlobalScope.launch {
            val offlineDir = File(AppInfo.getOfflineDir())
            if (!offlineDir.exists() || !offlineDir.isDirectory) {
                return@launch
            }
            // The offline directory is checked before the request, so an empty install makes no
            // network call.
            val commonParams = getCommonParams()
            val result: ApiBaseKt<ApiRes> = OfflineNetwork.client().request {
                fetchResources(commonParams)
            }
            val resourceList = result.data?.resourceList
            if (result.code != 200 || resourceList.isNullOrEmpty()) {
                reportLog(
                    "Resource",
                    method = "HCOfflineImp.deleteRes",
                    message = "删除资源后请求离线资源失败, code: ${result.code}, message: ${result.message}" +
                            "，resourceList.isNullOrEmpty = ${resourceList.isNullOrEmpty()}"
                )
            }

            // A null list stops here with nothing deleted. An empty but non-null list passes this
            // check, so every known name and every resource directory is then treated as absent.
            val resList = result.data?.resourceList ?: return@launch
            // Names are taken from the map's current keys, so rows that have not yet reached the
            // map are not considered.
            ResConfigDao.deleteByNames(nameMd5Map.value.keys.filter { name -> resList.none { it.name == name } })
            offlineDir.listFiles()?.let {
                for (file in it) {
                    // Top-level plain files are left alone. Inside a listed resource's directory,
                    // only the subdirectory named after the server md5 is kept. For example, with
                    // md5 "b2", the entries "a1/" and "x.zip" are deleted.
                    if (file.isDirectory) {
                        val config = resList.find { it.name == file.name }
                        if (config == null) {
                            //如果没有找到这个资源,将其删除
                            LogUtil.i("OfflineManager", "deleteRes ${file.path}")
                            FileUtils.deleteDir(file)
                            continue
                        }
                        //删除这个文件夹下除了 config 中的 md5 的
                        file.listFiles()?.forEach { md5File ->
                            if (!md5File.isDirectory) {
                                //如果不是文件夹,直接删除
                                LogUtil.i("OfflineManager", "deleteRes ${md5File.path}")
                                md5File.delete()
                                return@forEach
                            }
                            if (md5File.name != config.md5) {
                                LogUtil.i("OfflineManager", "deleteRes ${md5File.path}")
                                FileUtils.deleteDir(md5File)
                            }
                        }
                    }
                }
            }
        }
    }

    fun resolveUri(uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme != "hcres") return null
        return resolvePath(uri.host, uri.path, uri.getQueryParameter("HCDefault"))
    }

    fun resolveUrl(url: String?): String? {
        url ?: return null
        val uri = Uri.parse(url)
        return resolveUri(uri)
    }

    /**
     * The default is returned when name or subPath is null, when the name is not in the map, or
     * when the file under the current md5 does not exist.
     */
    fun resolvePath(name: String?, subPath: String?, default: String? = null): String? {
        if (name == null || subPath == null) return default
        val md5 = nameMd5Map.value[name] ?: return default
        val file = File(AppInfo.getOfflineDir() + "/${name}/${md5}/$subPath")
        if (file.exists()) {
            return file.path
        }
        return default
    }

    fun queryResourcesByNames(names: List<String>) = ResConfigDao.queryByNames(names)

    fun queryResourcesByType(type: String) = ResConfigDao.queryByType(type)

    fun requestData(params: Map<String, String>) {
        GlobalScope.launch {
            val commonParams = getCommonParams()
            // Caller params are added after the common ones, so a caller key such as "version"
            // overrides the built-in value.
            commonParams.putAll(params)
            val result: ApiBaseKt<ApiRes> = OfflineNetwork.client().request {
                fetchResources(commonParams)
            }
            val resourceList = result.data?.resourceList
            if (result.code != 200 || resourceList.isNullOrEmpty()) {
                reportLog(
                    "Resource",
                    method = "HCOfflineImp.requestData",
                    message = "离线资源请求失败, code: ${result.code}, message: ${result.message}" +
                            "，resourceList.isNullOrEmpty = ${resourceList.isNullOrEmpty()}"
                )
            }
            // Entries with a null or empty zipUrl are skipped. oldMd5 is null for a name that is
            // not yet in the map.
            result.data?.resourceList?.forEach {
                if (!it.zipUrl.isNullOrEmpty()) {
                    val zipResBean = DownloadAndZipResUtil.ZipResBean(
                        name = it.name,
                        oldMd5 = nameMd5Map.value[it.name],
                        newMd5 = it.md5,
                        downloadUrl = it.zipUrl,
                        resRootDir = AppInfo.getOfflineDir() + "/${it.name}/",
                        configEntity = it,
                        0
                    )
                    DownloadAndZipResUtil.loadResource(zipResBean, zipCallback)
                }
            }
        }

    }
}
