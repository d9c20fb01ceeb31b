package com.netease.lottery.network.websocket.livedata

import androidx.lifecycle.MutableLiveData

//WebSocket 状态总线
object WSStatusLiveData : MutableLiveData<WSStatus>() {
    var pingId: String? = null
    var sessionId: String? = null
    var accessId: String? = null
    var serverAddr: String? = null
    var accessToken: String? = null
    var autoReconnect: Boolean? = null
    private var reconnectInterval: Long = 5000
    var retryCount = 0
    var unansweredPingCount = 0

    /**
     * Every setValue goes through updateStatus, so session fields are cleared along with the new
     * status.
     */
    override fun setValue(value: WSStatus?) {
        updateStatus(value)
    }

    // 非连接状态时清空会话信息，pingId 保留
    fun updateStatus(status: WSStatus?) {
        // Any status other than OPEN, including null, resets the interval to 5000 ms. retryCount
        // and unansweredPingCount are left untouched.
        if (status != WSStatus.OPEN) {
            sessionId = null
            accessId = null
            serverAddr = null
            accessToken = null
            autoReconnect = null
            reconnectInterval = 5 * 1000
        }
        super.setValue(status)
    }
}
