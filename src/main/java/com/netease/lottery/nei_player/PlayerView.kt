package com.netease.lottery.nei_player

import android.content.Context
import android.widget.FrameLayout

/**
 * Concrete players extend this FrameLayout and supply their own start and stop logic.
 */
abstract class PlayerView(context: Context) : FrameLayout(context) {
    abstract fun startPlayback()
    abstract fun stopPlayback()
}
