package com.netease.lottery.network.websocket.livedata

import androidx.lifecycle.MutableLiveData

//WebSocket 状态总线
object WSStatusLiveData : MutableLiveData<WSStatus>() {
    var serverUrl: String? = null
    var sessionId: String? = null
    var authToken: String? = null
    var userName: String? = null
    var roomId: String? = null
    var autoReconnect: Boolean? = null
    private var reconnectInterval: Long = 5000
    var retryCount = 0
    var maxRetryCount = 0

    /**
     * Every setValue goes through updateStatus, so session fields are cleared along with the new
     * status.
     */
    override fun setValue(value: WSStatus?) {
        updateStatus(value as WSStatus?)
    }

    // 非连接状态时清空会话信息，serverUrl 保留
    fun updateStatus(status: WSStatus?) {
        // Any status other than OPEN, including null, resets the interval to 5000 ms. retryCount
        // and maxRetryCount are left untouched.
        if (status != WSStatus.OPEN) {
            sessionId = null
            authToken = null
            userName = null
            roomId = null
            autoReconnect = null
            reconnectInterval = 5 * 1000
        }
        super.setValue(status)
    }
}
