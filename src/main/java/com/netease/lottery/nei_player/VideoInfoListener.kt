package com.netease.lottery.nei_player

/**
 * Reports the video's duration, size and auto-play flag once it is prepared.
 */
fun interface VideoInfoListener {
    fun onVideoInfo(info: NEIVideoInfo)
}
