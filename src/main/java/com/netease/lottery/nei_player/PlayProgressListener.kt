package com.netease.lottery.nei_player

/**
 * Reports the play position (milliseconds) while playing.
 */
fun interface PlayProgressListener {
    fun onProgress(time: Long?)
}
