package com.netease.lottery.nei_player

/**
 * Reports the buffered percentage (info.buffering) together with the duration.
 */
fun interface BufferProgressListener {
    fun onBufferingUpdate(info: NEIVideoInfo)
}
