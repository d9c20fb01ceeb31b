/*
 * Sets up the core network client and the offline web cache library, and supplies the helper that
 * library calls back into. initialize first gives each process its own WebView data directory. It
 * then points the library at the offline list endpoint, a cache folder and the base URL, and
 * registers requestInterceptor. The interceptor loads images with Glide, turns request tasks into
 * RequestPreTask or EmptyPreTask, builds report info, and returns fixed values for its switches.
 */
package com.netease.lottery.manager.web

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.netease.cm.core.CoreClient
import com.netease.cm.core.config.CoreConfig
import com.netease.galaxy.DeviceIdUtil
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.app.Lottery
import com.netease.lottery.util.ChannelUtil
import com.netease.sdk.NEWebCore
import com.netease.sdk.event.weview.ReportInfo
import com.netease.sdk.offline.pretask.SyncCallback
import com.netease.sdk.request.RequestTask
import com.netease.sdk.request.WebViewHelper
import java.io.File

object WebViewCacheManager {

    private val TAG = WebViewCacheManager::class.java.simpleName

    /**
     * Lazy, so the application context is fetched on first use rather than when the object loads.
     */
    private val contextLazy = lazy { Lottery.getContext() }

    private fun appContext() = contextLazy.value

    @JvmStatic
    fun initialize() {
        CoreClient.init(Lottery.getInstance())
        CoreConfig.setup(false, appContext())
        CoreConfig.setDebug(false)
        // Runs before NEWebCore.init, since the platform accepts a data directory suffix only
        // before any WebView is used in the process.
        applyWebViewDataSuffix()
        val updateUrl: String = ApiUrls.webBaseUrl + "api/front/offline/list"
        NEWebCore.getInstance().init(appContext(), false)
        NEWebCore.getInstance().setOfflineUrl(updateUrl)
        NEWebCore.getInstance()
            .setCachePath((appContext().externalCacheDir ?: appContext().cacheDir).path + File.separator + "H5_Cache" + File.separator)
        NEWebCore.getInstance().setUserAgent("JZBF(2.9.1)")
        NEWebCore.getInstance().setEnabled(true)
        NEWebCore.setRequestHelper(requestInterceptor)
        NEWebCore.getInstance().setCallback(null, null)
        NEWebCore.getInstance().setBaseUrl(ApiUrls.webBaseUrl)
    }

    private fun applyWebViewDataSuffix() {
        try {
            // The suffix API exists from API 28. The suffix is the process name, so each process
            // keeps its own WebView data directory across launches. Any exception is
            // printed and setup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = getProcessName()
                // Uses the package name when no process name was found.
                WebView.setDataDirectorySuffix(processName ?: appContext().packageName)
                Log.i("NewsWebView", "update webview directory suffix: $processName")
                Log.i("NewsWebView", "PID : " + Process.myPid())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取当前进程名
     */
    private fun getProcessName(): String? {
        // Finds this pid among the running app processes, rescanning with short sleeps. It returns
        // null when there is no activity manager or process list.
        var processName: String? = null
        val activityManager =
            appContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                ?: return null
        // A null list returns null at once; the caller then uses the package name.
        if (activityManager.runningAppProcesses == null) {
            return null
        }
        // Pass counter: passes at counts 0 to 3 sleep 10 ms and retry, and the pass at count 4
        // returns the package name, so there are at most five scans.
        var count = 0
        while (true) {
            val runningAppProcesses = activityManager.runningAppProcesses
            for (info in runningAppProcesses) {
                if (info.pid == Process.myPid()) {
                    processName = info.processName
                    Log.i(TAG, "processName is " + info.processName)
                    // Leaves only the for loop; the emptiness check below ends the while.
                    break
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                break
            }
            Log.e(TAG, "getProcessName count is: $count")
            try {
                if (count > 3) {
                    Log.e(TAG, "getProcessName count > 3 " + Thread.currentThread().name)
                    processName = appContext().packageName
                    break
                }
                Thread.sleep(10)
            } catch (e: InterruptedException) {
                // An interrupt is printed and the pass still counts, so the loop stays bounded.
                e.printStackTrace()
            }
            count++
        }
        return processName
    }

    /**
     * Registered with NEWebCore in initialize. As an object property it is assigned when the
     * object loads, so it is set before initialize can run.
     */
    private val requestInterceptor = object : WebViewHelper {

        override fun onUrlLoaded(url: String?) {
            // Warms Glide's cache for each loaded URL without displaying it.
            Glide
                .with(appContext())
                .load(url)
                .preload()
        }

        override fun loadImage(view: ImageView?, url: String?, resId: Int) {
            // Without a target view nothing is loaded; the resource id serves as both the
            // placeholder and the error image.
            if (view == null) return
            Glide
                .with(appContext())
                .load(url)
                .placeholder(resId)
                .error(resId)
                .into(view)
        }

        override fun createSyncCallback(task: RequestTask<*>?): SyncCallback? {
            // A null task maps to the shared no-op callback, so the library always receives a
            // non-null result.
            return if (task == null) {
                EmptyPreTask
            } else RequestPreTask(task)
        }

        override fun onProgressChanged(view: WebView?, progress: Int) {
        }

        override fun buildReportInfo(url: String?): ReportInfo? {
            val info = ReportInfo()
            info.channel = ChannelUtil.getChannel(appContext())
            info.deviceId = DeviceIdUtil.getDeviceId(appContext())
            // dns and network are sent as empty strings; system is the SDK level as a decimal
            // string, e.g. "33".
            info.dns = ""
            info.network = ""
            info.system = Build.VERSION.SDK_INT.toString()
            info.version = "2.9.1"
            return info
        }

        // The remaining overrides return constants: enabled, shouldHandle and attachClient false,
        // every URL accepted, no cache, and version 3.
        override fun isEnabled(): Boolean {
            return true
        }

        override fun shouldHandle(view: WebView?): Boolean {
            return false
        }

        override fun attachClient(
            view: WebView?,
            client: WebViewClient?
        ): Boolean {
            return false
        }

        override fun checkUrl(url: String?): Boolean {
            return true
        }

        override fun hasCache(): Boolean {
            return false
        }

        override fun getVersion(): Int {
            return 3;
        }
    }

    /**
     * 离线页面白名单
     */
    private val offlineWhitelist = arrayListOf<String>(
        "https://news.example/html/newsclient/api/index.html",
        ApiUrls.webBaseUrl + "offline/analyzelist.html",
        ApiUrls.webBaseUrl + "offline/analyzedetail.html",
        ApiUrls.webBaseUrl + "offline/vip.html",
        ApiUrls.webBaseUrl + "offline/viprecharge.html",
        ApiUrls.webBaseUrl + "offline/vipmatchlist.html",
        ApiUrls.webBaseUrl + "offline/numberlotteryshrinktools.html",
        ApiUrls.webBaseUrl + "offline/numberlotterychart.html",
        ApiUrls.webBaseUrl + "offline/numberlotteryrecharge.html",
        ApiUrls.webBaseUrl + "offline/numberlotterydetail.html",
        ApiUrls.webBaseUrl + "offline/medal.html",
    )
}
