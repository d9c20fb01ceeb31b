/*
 * Keeps one OkHttp WebSocket open while WSLiveData has observers. Connection state is published
 * through WSStatusLiveData and decoded messages through WSLiveData. start registers a connectivity
 * receiver and calls doConnect, which fetches access data over HTTP before opening the socket.
 * stop marks the service stopped, closes the socket and unregisters the receiver, so start and
 * stop must be called in pairs. Listener callbacks, heartbeat and reconnect timers meet on one
 * Handler, sharing retryCount, unansweredPingCount and pingId in WSStatusLiveData. Failures and
 * unanswered pings lead to reconnect, which retries with growing delays.
 */
package com.netease.lottery.network.websocket

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.util.Log
import com.google.gson.Gson
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.app.Lottery
import com.netease.lottery.model.ApiWSAccess
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.network.HeaderInterceptor
import com.netease.lottery.network.websocket.livedata.MessageTypeMap
import com.netease.lottery.network.websocket.livedata.WSLiveData
import com.netease.lottery.network.websocket.livedata.WSStatus
import com.netease.lottery.network.websocket.livedata.WSStatusLiveData
import com.netease.lottery.network.websocket.model.Headers
import com.netease.lottery.network.websocket.model.WSModel
import com.netease.lottery.util.AesBase64
import com.netease.lottery.util.MainThreadPoster
import com.netease.lottery.util.NetworkUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.UUID

/**
 * WebSocket服务类
 */
object WebSocketService {

    private val gson = Gson()
    private val client: OkHttpClient = createClient()
    private var webSocket: WebSocket? = null
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that first
     * initializes this object; every scheduled reconnect and heartbeat goes through it.
     */
    private val handler = Handler()
    /**
     * Written by start and stop, and read in onClosed on OkHttp's callback thread.
     */
    @Volatile
    private var stopped = false

    /**
     * 开启连接
     */
    fun start() {
        stopped = false
        //注册网络监听广播
        val connectivityFilter = IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION
        )
        Lottery.getContext().registerReceiver(connectivityReceiver, connectivityFilter)
        doConnect()
    }

    /**
     * 关闭WebSocket
     */
    fun stop() {
        stopped = true
        close()
        // unregisterReceiver throws if the receiver was not registered, so stop needs an earlier
        // start.
        Lottery.getContext().unregisterReceiver(connectivityReceiver)
    }

    /**
     * 建立WS连接
     */
    private fun doConnect() {
        //是否已经连接
        if (WSStatusLiveData.getValue() == WSStatus.OPEN ||
            WSStatusLiveData.getValue() == WSStatus.OPENING
        ) {
            return
        }
        //是否有订阅者
        if (!WSLiveData.hasObservers()) {
            return
        }
        //是否有网络
        if (!NetworkUtil.isNetworkAvailable()) {
            WSStatusLiveData.postValue(WSStatus.NETWORK_ERROR)
            return
        }
        //更新状态
        WSStatusLiveData.updateStatus(WSStatus.OPENING)
        // Any previous socket and in-flight calls on this client are cancelled before the new
        // attempt.
        webSocket?.cancel()
        client.dispatcher.cancelAll()
        //获取鉴权信息
        ApiClient.getService().wsAccess.enqueue(object : ApiCallback<ApiWSAccess>() {
            override fun onErrorMessage(message: String?) {
                reconnect()
            }

            override fun onSuccess(access: ApiWSAccess?) {
                val data = access?.data
                if (data != null && data.accessOpen == true) {
                    WSStatusLiveData.accessId = data.accessId
                    WSStatusLiveData.serverAddr = data.serverAddr
                    // The sign is decrypted with AES in ECB mode using ApiUrls.signKey, and its
                    // first character is dropped to give the access token.
                    val passwd = AesBase64.decryptAesEcb(ApiUrls.signKey, data.sign)
                    WSStatusLiveData.accessToken = passwd?.drop(1)
                    WSStatusLiveData.autoReconnect = data.polling
                    val url = WSStatusLiveData.serverAddr
                    // If serverAddr is null, no socket is opened and no further status is posted
                    // here.
                    if (url != null) {
                        val request: Request =
                            Request.Builder().url(url).build()
                        client.newWebSocket(request, listener)
                    }
                } else {
                    // A missing payload, or accessOpen not true, ends the attempt with
                    // SERVER_ERROR and no retry.
                    WSStatusLiveData.postValue(WSStatus.SERVER_ERROR)
                }

            }
        })
    }

    /**
     * 关闭WebSocket
     */
    private fun close() {
        WSStatusLiveData.postValue(WSStatus.CLOSING)
        stopHeartbeat()
        // Uses normal-closure code 1000; the later onClosed does not reconnect, because stop sets
        // stopped before calling this.
        webSocket?.close(1000, "Done using")
    }

    /**
     * 重连逻辑
     */
    fun reconnect() {
        WSStatusLiveData.postValue(WSStatus.RECONNECTION)
        stopHeartbeat()
        // The delay grows by 15 s per retry: retryCount 0, 1 and 2 give 5 s, 20 s and 35 s.
        var delay = 5 * 1000L + WSStatusLiveData.retryCount * 15 * 1000L
        if (delay > 120 * 1000L) {
            delay = 120 * 1000L
        }
        // After three scheduled attempts, no more are queued until onOpen or a connectivity
        // broadcast resets retryCount to 0.
        if (WSStatusLiveData.retryCount < 3) {
            handler.postDelayed({
                doConnect()
            }, delay)
            WSStatusLiveData.retryCount++
        }
    }

    /**
     * 发送消息
     */
    private fun sendJson(message: Any?) {
        // Nothing is sent until onOpen has stored the socket.
        webSocket?.let {
            val json = gson.toJson(message)
            it.send(json)
        }
    }

    /**
     * 心跳机制
     */
    private val heartbeatTask = object : Runnable {
        override fun run() {
            // The task stops rescheduling itself once the status is no longer OPEN.
            if (WSStatusLiveData.getValue() == WSStatus.OPEN) {
                WSStatusLiveData.unansweredPingCount++
                WSStatusLiveData.pingId = UUID.randomUUID().toString()
                val headers = Headers(
                    "ping",
                    id = WSStatusLiveData.pingId
                )
                sendJson(
                    WSModel(
                        headers = headers
                    )
                )
                // The count rises by one per ping and is cleared by a matching pong. With no
                // pongs, pings at 0, 5, 10 and 15 s raise it to 4, and the fourth triggers
                // reconnect.
                if (WSStatusLiveData.unansweredPingCount > 3) {
                    reconnect()
                } else {
                    //每5秒发一次
                    handler.postDelayed(this, 5 * 1000)
                }
            }
        }
    }

    /**
     * 开启心跳
     */
    private fun startHeartbeat() {
        handler.post(heartbeatTask)
    }

    /**
     * 关闭心跳
     */
    private fun stopHeartbeat() {
        handler.removeCallbacks(heartbeatTask)
    }

    /**
     * 创建OkHttp
     */
    private fun createClient(): OkHttpClient {
        // HeaderInterceptor is also applied to the WebSocket handshake request made through this
        // client.
        return OkHttpClient()
            .newBuilder()
            .retryOnConnectionFailure(true)
            .addInterceptor(HeaderInterceptor())
            .build()
    }

    /**
     * websocket监听
     */
    private val listener: WebSocketListener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // OkHttp calls this on its own thread; the state changes are posted to the handler so
            // they run in order with the timers.
            handler.post {
                WebSocketService.webSocket = webSocket
                // Clears any queued reconnect or heartbeat before the new heartbeat starts.
                handler.removeCallbacksAndMessages(null)
                WSStatusLiveData.retryCount = 0
                // The session id comes from the handshake response header sid.
                WSStatusLiveData.sessionId = response.header("sid")
                WSStatusLiveData.postValue(WSStatus.OPEN)
                startHeartbeat()
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            try {
                val wsModel = gson.fromJson(text, WSModel::class.java);
                val cmd = wsModel?.headers?.cmd
                if (cmd == "pong") {
                    handler.post {
                        // A pong whose id does not match the latest ping is ignored.
                        if (wsModel.headers?.id == WSStatusLiveData.pingId) {
                            WSStatusLiveData.unansweredPingCount = 0
                            // Only the heartbeat: a reconnect queued after this pong must still run.
                            handler.removeCallbacks(heartbeatTask)
                            // After a matched pong, the next ping waits 60 s instead of 5 s.
                            handler.postDelayed(heartbeatTask, 60 * 1000)
                        }
                    }
                } else {
                    // The key is mq, an underscore and typeId; when no class is registered,
                    // dataObject stays unset and the model is still delivered.
                    MessageTypeMap.typeMap[wsModel.headers?.mq + "_" + wsModel.body?.typeId]?.let {
                        wsModel.body?.dataObject = gson.fromJson(wsModel.body?.data, it)
                    }
                    MainThreadPoster
                        .setValue(WSLiveData, wsModel)
                }
            } catch (e: Exception) {
                // Parse failures are only logged, and the message is dropped.
                Log.e("WebSocketService", "onFailure ", e)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            WSStatusLiveData.postValue(WSStatus.CLOSING)
            stopHeartbeat()
            // Answers the server's close with normal code 1000.
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            WSStatusLiveData.postValue(WSStatus.CLOSED)
            stopHeartbeat()
            // stop sets this flag before closing, so a deliberate close does not reconnect.
            if (!stopped) {
                handler.post { reconnect() }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            Log.e("WebSocketService", "onFailure ", t)
            // Reconnect is posted to the handler so it runs on the same thread as the timers.
            handler.post { reconnect() }
        }
    }

    /**
     * 网络监听
     */
    private val connectivityReceiver = object :
        BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when {
                // Each broadcast that finds the network available resets the retry budget;
                // doConnect itself returns early if already open or opening.
                NetworkUtil.isNetworkAvailable() -> {
                    WSStatusLiveData.retryCount = 0
                    doConnect()
                }
            }
        }
    }

}
