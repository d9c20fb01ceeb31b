package com.netease.lottery.nei_player

/**
 * Reports a change of the video's size.
 */
fun interface VideoSizeListener {
    fun onVideoSizeChanged(info: NEIVideoInfo)
}
