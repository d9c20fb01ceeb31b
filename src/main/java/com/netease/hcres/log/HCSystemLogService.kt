/*
 * Keeps a local log pipeline. Entities emitted on logFlow are written to HCSystemLogDao by a write
 * coroutine. An upload loop reads stored logs in batches for each configured rule, posts them as
 * JSON and deletes the rows that were sent. Configuration is a JSON string kept in DataStore and
 * parsed into a LogConfigModel StateFlow; fetchConfig saves the server copy there, and every flow
 * reads it again. Nothing is written or uploaded until start() launches the jobs.
 */
package com.netease.hcres.log

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.netease.hcres.log.database.entity.HCSystemLogDao
import com.netease.hcres.log.database.entity.HCSystemLogEntity
import com.netease.hcres.log.model.HCSystemLogRule
import com.netease.hcres.log.model.LogConfigModel
import com.netease.hcres.log.network.apiExecutor
import com.netease.hcres.log.utils.DataStoreUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class HCSystemLogService(private val mScope: CoroutineScope = GlobalScope) {

    companion object {
        private const val TAG = "HCSystemLogService"
        private const val KEY_CONFIG = "KEY_CONFIG"
    }

    private val mGson by lazy { Gson() }
    private val mGsonWithoutExpose by lazy {
        GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    }

    private var writeJob: Job? = null

    private var uploadJob: Job? = null

    /**
     * A string that fails to parse or parses to null, such as the empty default, falls back to
     * DEFAULT. Eagerly makes .value readable at once.
     */
    private val mConfig = DataStoreUtils.stringFlow(KEY_CONFIG, "")
        .map {
            try {
                mGson.fromJson(it, LogConfigModel::class.java) ?: LogConfigModel.DEFAULT
            } catch (e: Exception) {
                Log.e(TAG, "mConfig init error", e)
                LogConfigModel.DEFAULT
            }
        }
        .stateIn(
            scope = mScope,
            started = SharingStarted.Eagerly,

            initialValue = LogConfigModel.DEFAULT
        )

    /**
     * The upload loop reads .value at the start of each round, so rule changes apply from the next
     * round.
     */
    private val uploadTypesFlow = mConfig
        .map { it.uploadLogType }
        .stateIn(
            scope = mScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList()
        )

    /**
     * With replay 0, entities emitted while no collector is active (before start()) are lost. Once
     * 1000 entities are buffered, DROP_LATEST discards each newly emitted value and keeps the
     * older ones.
     */
    private val _logFlow = MutableSharedFlow<HCSystemLogEntity>(
        replay = 0,
        extraBufferCapacity = 1000,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    /**
     * Hands out the mutable flow itself, so outside code emits entities into it directly.
     */
    val logFlow = _logFlow


    fun getConfig(): LogConfigModel = mConfig.value


    /**
     * fetchConfig only launches a request, so the jobs and deleteLogs first run with the cached or
     * default config.
     */
    fun start() {
        fetchConfig()
        writeJob = createWriteJob()
        uploadJob = createUploadJob()

        mScope.launch {
            deleteLogs()
        }
    }

    private fun createWriteJob() = mScope.launch(Dispatchers.IO) {

        logFlow.collect { entity ->
            HCSystemLogDao.insert(entity)

        }
    }

    private fun createUploadJob() = mScope.launch(Dispatchers.IO) {
        while (true) {
            // The label lets a failed upload skip the remaining rules while still reaching the
            // delay below.
            run upload@{
                uploadTypesFlow.value?.forEach { uploadType ->

                    var logs = fetchLogs(uploadType)

                    // 同一规则下分批上传，直到取完
                    while (logs.isNotEmpty()) {

                        val body = mGsonWithoutExpose.toJson(logs)
                            .toRequestBody("application/json; charset=utf-8".toMediaType())

                        val uploadResponse = apiExecutor().execute {
                            uploadLogs(requestBody = body)
                        }

                        // 上传失败时跳过本轮剩余规则，等待下一轮
                        if (uploadResponse.code != 200) return@upload

                        // 删除已上传的
                        HCSystemLogDao.deleteByIds(
                            logs.map { it.id }
                        )

                        // 如果当前取出的数量小于本次最大查询数量，说明当前表已经取完了
                        if (logs.size < (mConfig.value.maxUploadCount ?: 100)) break

                        // 继续查询下一批日志
                        logs = fetchLogs(uploadType)
                    }
                }
            }
            // A null interval means 3 * 1000 = 3000 ms between rounds.
            delay(mConfig.value.uploadInterval ?: 3 * 1000)
        }
    }

    /**
     * 删除早于「maxCacheAge」天以前的日志，同时保留不超过「maxCacheSize」条
     */
    private suspend fun deleteLogs() {
        // 删除早于「maxCacheAge」天以前
        val timestamp = System.currentTimeMillis() - (mConfig.value.maxCacheAge ?: 15) * 24L * 3600 * 1000
        // 超出「maxCacheSize」的条数
        val count = (HCSystemLogDao.count() ?: 0) - (mConfig.value.maxCacheSize ?: 1000)
        // With maxCacheAge 15 the cutoff is now minus 15 * 86,400,000 = 1,296,000,000 ms. With
        // 1200 rows and maxCacheSize 1000, count is 200; with fewer rows it is negative.
        HCSystemLogDao.trimLogs(timestamp, count)
    }

    /**
     * 从日志库中分页读取日志
     * @param uploadType 上传类型
     */
    private suspend fun fetchLogs(uploadType: HCSystemLogRule): List<HCSystemLogEntity> {
        val limit = mConfig.value.maxUploadCount ?: 100
        // Only rule type "1" queries the database. Any other type returns an empty list, so that
        // rule's batch loop never runs.
        return when (uploadType.uploadType) {
            "1" -> HCSystemLogDao.queryLogs(
                uploadType.level,
                uploadType.startTime,
                uploadType.endTime,
                uploadType.minId,
                uploadType.maxId,
                limit
            )

            else -> listOf()
        }
    }


    /** 拉取最新配置 */
    private fun fetchConfig() {
        mScope.launch {
            val response = apiExecutor().execute {
                getLogConfig()
            }
            // A failed or empty response leaves the stored config, and so mConfig, unchanged.
            if (response.code == 200 && response.data != null) {
                DataStoreUtils.putString(
                    key = KEY_CONFIG,
                    value = mGson.toJson(response.data)
                )
            }
        }
    }
}
