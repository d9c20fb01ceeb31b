/*
 * Posts an "activeclient" JSON event for the current user to a collector endpoint, and skips the
 * post while the user id equals the last one the server accepted. report runs in a coroutine: it
 * stores the latest AppInfo and tries the upload. If that fails, it registers one connectivity
 * receiver that retries with whatever info was stored last. Every access to the three fields
 * happens while holding the lock on this instance.
 */
package com.netease.cloudmusic.android.corona.statistic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.netease.cloudmusic.android.corona.monitor.AppInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.netease.cloudmusic.android.corona.monitor.NetworkClient
import com.netease.cloudmusic.android.corona.monitor.DeviceInfo

class ActiveReporter {
    private var info: AppInfo? = null
    /**
     * Advanced only after a code-200 reply; uploadIfChanged compares info.userId against it.
     */
    private var lastUserId = ""
    private var receiver: BroadcastReceiver? = null

    private fun buildPayload(info: AppInfo): String {
        val json = JSONObject()
        json.put("deviceId", info.deviceId)
        json.put("userId", info.userId)
        json.put("appver", info.version)
        json.put("os", "android")
        json.put("osver", DeviceInfo.getOsVersion())
        // Whole seconds as a string; 1700000000123 ms gives "1700000000".
        json.put("logtime", (System.currentTimeMillis() / 1000).toString())
        json.put("action", "activeclient")
        val props = JSONObject()
        // Joins version and build, e.g. version 8.9 with build 120 gives "8.9.120".
        props.put("appVersion", "${info.version}.${info.buildVersion}")
        props.put("buildver", info.buildVersion)
        props.put("appname", info.appName)
        props.put("_model", DeviceInfo.getModel())
        props.put("_osName", "android")
        props.put("_brand", DeviceInfo.getBrand())
        props.put("mspm", "NativeApplication")
        props.put("_appChannel", info.channel)
        props.put("env", if (DeviceInfo.isDebug()) "debug" else "prod")
        json.put("props", props)

        return json.toString()
    }

    private fun uploadIfChanged(info: AppInfo, networkClient: NetworkClient) {
        if (lastUserId == info.userId) {
            return
        }
        // Network errors, a non-JSON body or a missing "code" land in the catch, leaving
        // lastUserId unchanged so a later call retries.
        try {
            val result = networkClient.post(
                "https://collector.example/g/corona-log-receiver/api/activeclient/upload",
                buildPayload(info)
            )
            if (JSONObject(result).getInt("code") == 200) {
                lastUserId = info.userId
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun report(context: Context, info: AppInfo, networkClient: NetworkClient) {
        GlobalScope.launch {
            synchronized(this@ActiveReporter) {
                // Stored before uploading so broadcast retries always use the newest info.
                this@ActiveReporter.info = info
                uploadIfChanged(info, networkClient)

                // Unchanged means the upload failed; the lock is released on this return because
                // synchronized is inline.
                if (lastUserId == info.userId) {
                    return@launch
                }

                // Retry the upload whenever connectivity changes
                if (receiver == null) {
                    // Built at most once per instance; after a success, later broadcasts return
                    // early in uploadIfChanged.
                    receiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            GlobalScope.launch {
                                // Same lock as report, so a retry cannot interleave with it.
                                synchronized(this@ActiveReporter) {
                                    this@ActiveReporter.info?.let {
                                        uploadIfChanged(it, networkClient)
                                    }
                                }
                            }
                        }
                    }
                    context.registerReceiver(
                        receiver,
                        IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                    )
                }
            }
        }
    }
}
