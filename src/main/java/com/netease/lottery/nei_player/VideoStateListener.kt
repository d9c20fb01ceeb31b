package com.netease.lottery.nei_player

/**
 * Reports player info codes (701 buffering started, 702 buffering ended).
 */
fun interface VideoStateListener {
    fun onVideoState(info: NEIVideoStateInfo)
}
