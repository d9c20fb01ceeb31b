package com.netease.lottery.nei_player

/**
 * Reports a playback error (code, extra).
 */
fun interface VideoErrorListener {
    fun onError(info: NEIVideoErrorInfo)
}
