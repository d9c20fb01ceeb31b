package com.netease.lottery.network.websocket.livedata

/**
 * WebSocket connection states, as WebSocketService posts them on WSStatusLiveData; the code is
 * what web pages get through setWebSocketStatus(code).
 */
enum class WSStatus(val code: Int, val message: String) {
    OPENING(0, "连接中"),
    OPEN(1, "已连接"),
    CLOSING(2, "断开中"),
    CLOSED(3, "已断开"),
    RECONNECTION(4, "重连中"),
    NETWORK_ERROR(5, "网络异常"),
    SERVER_ERROR(6, "服务异常")
}
