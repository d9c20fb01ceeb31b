/*
 * Hosts a match web page in a nested-scroll bridge web view and feeds it live data. Global
 * WebSocket messages reach it through LiveWebViewModel and the connection status through
 * WSStatusLiveData. Both are bound to the view lifecycle and pushed into the page by calling
 * JavaScript functions. The page can also ask through the bridge for screen size, visible height
 * and socket status. The visible height is recomputed after loading and on each SwitchOptions
 * event, and it is pushed only when it changes.
 */
package com.netease.lottery.competition.details.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.netease.jsbridge.core.BridgeCallback
import com.netease.jsbridge.core.BridgeRequest
import com.netease.lottery.base.BaseBridgeNestedScrollWebFragment
import com.netease.lottery.competition.details.SwitchOptions
import com.netease.lottery.network.websocket.livedata.WSStatus
import com.netease.lottery.network.websocket.livedata.WSStatusLiveData
import com.netease.lottery.network.websocket.model.WSModel
import com.netease.lottery.util.SystemUtil
import org.greenrobot.eventbus.Subscribe

class CompetitionWebFragment : BaseBridgeNestedScrollWebFragment() {
    companion object {
    }

    private var viewModel: LiveWebViewModel? = null

    private val gson = Gson()
    /**
     * getLong yields 0 when "match_id" is absent; the value stays null only when there are no
     * arguments.
     */
    private var matchId: Long? = 0L
    /**
     * Starts at 0, so the first nonzero height computed is always sent to the page.
     */
    private var webViewVisibilityHeight = 0
    private val wsModelObserver = Observer<WSModel> { onWsModel(it) }
    private val wsStatusObserver = Observer<WSStatus> { onWsStatus(it) }

    override fun initPageInfo() {
        super.initPageInfo()
        matchId = arguments?.getLong("match_id")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideTitleBar()
        viewModel = ViewModelProviders.of(this).get(LiveWebViewModel::class.java)
        // Observing with viewLifecycleOwner detaches both observers when the view is destroyed, so
        // no script runs against a dead web view.
        viewModel?.wsModelLiveData?.observe(viewLifecycleOwner, wsModelObserver)
        WSStatusLiveData.observe(viewLifecycleOwner, wsStatusObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onShowLoad() {
        super.onShowLoad()
        // Sends the page its visible height once loading is shown, because there is no
        // SwitchOptions event yet at that point.
        updateWebViewScreenHeight(null)
    }

    override fun onNativeCall(callback: BridgeCallback?, request: BridgeRequest?) {
        // Any exception while building a reply is printed and swallowed, so a bad bridge request
        // does not crash the fragment.
        try {
            when (request?.method) {
                "getWebviewScreenHeight" -> {
                    val resultData = JSONObject()
                    resultData["screenWidth"] = SystemUtil.getScreenWidth(activity)
                    resultData["screenHeight"] = SystemUtil.getScreenHeight(activity)
                    // Returns the last height that was pushed or computed, not a fresh
                    // measurement.
                    resultData["webViewVisibilityHeight"] = webViewVisibilityHeight
                    callback?.sendResult(resultData, request.id)
                }
                "getWebSocketStatus" -> {
                    val resultData = JSONObject()
                    resultData["code"] = WSStatusLiveData.value?.code
                    resultData["message"] = WSStatusLiveData.value?.message
                    callback?.sendResult(resultData, request.id)
                }
                else -> super.onNativeCall(callback, request)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onWsModel(wsModel: WSModel?) {
        if (webView == null) {
            return
        }
        // Only "matchLive" messages whose channel equals this match id as text are forwarded. If
        // matchId is null, the comparison is against "null".
        if (wsModel?.headers?.mq == "matchLive" && wsModel?.headers?.channel == matchId.toString()) {
            val json = "setWebSocketData(${gson.toJson(wsModel)})"
            webView.runJavaScript(json)
        }
    }

    private fun onWsStatus(wsStatus: WSStatus?) {
        if (webView == null) {
            return
        }

        // A null status becomes the literal setWebSocketStatus(null) on the page side.
        val json = "setWebSocketStatus(${wsStatus?.code})"
        webView.runJavaScript(json)
    }

    /**
     * Runs as an EventBus subscriber when a SwitchOptions event is posted; it is also called
     * directly with null.
     */
    @Subscribe
    fun updateWebViewScreenHeight(options: SwitchOptions?) {
        val location = IntArray(2)
        webView.visibility
        webView.apply { getLocationOnScreen(location) }

        //仅在可见高度变化时通知网页
        val nextWebViewVisibilityHeight = SystemUtil.getScreenHeight(activity) - location[1]
        if (webViewVisibilityHeight != nextWebViewVisibilityHeight) {
            webViewVisibilityHeight = nextWebViewVisibilityHeight
            val resultData = JSONObject()
            resultData["screenWidth"] = SystemUtil.getScreenWidth(activity)
            resultData["screenHeight"] = SystemUtil.getScreenHeight(activity)
            resultData["webViewVisibilityHeight"] = webViewVisibilityHeight
            val json = "setWebviewScreenHeight(${resultData.toJSONString()})"
            webView.runJavaScript(json)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
