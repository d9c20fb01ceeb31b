package com.netease.lottery.nei_player

/**
 * Reports the play state: 1 playing, 2 paused, 3 finished.
 */
fun interface PlayStateListener {
    fun onPlayStateChanged(mode: Int)
}
