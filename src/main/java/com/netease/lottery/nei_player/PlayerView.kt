package com.netease.lottery.nei_player

import android.content.Context
import android.widget.FrameLayout

/**
 * Concrete players extend this FrameLayout and supply their own fullscreen exit and stop logic.
 */
abstract class PlayerView(context: Context) : FrameLayout(context) {
    abstract fun exitFullscreen()
    abstract fun stopPlayback()
}
