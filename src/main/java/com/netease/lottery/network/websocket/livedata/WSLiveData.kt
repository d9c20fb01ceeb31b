/*
 * Shares one WSModel stream across the app and ties the socket's life to its observers:
 * WebSocketService starts when the first active observer appears and stops when the last one
 * leaves.
 */
package com.netease.lottery.network.websocket.livedata

import androidx.lifecycle.MutableLiveData
import com.netease.lottery.network.websocket.WebSocketService
import com.netease.lottery.network.websocket.model.WSModel

//消息总线
object WSLiveData : MutableLiveData<WSModel>() {
    override fun onActive() {
        super.onActive()
        WebSocketService.start()
    }

    override fun onInactive() {
        super.onInactive()
        WebSocketService.stop()
    }
}
