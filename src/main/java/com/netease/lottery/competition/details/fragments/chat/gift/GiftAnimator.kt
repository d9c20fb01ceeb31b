package com.netease.lottery.competition.details.fragments.chat.gift

import com.netease.lottery.base.BaseFragment
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Plays gift animations on one PAGView, each repeated repeatCount times; nothing is played once
 * the fragment is gone or after release.
 */
class GiftAnimator(
    private val fragment: BaseFragment,
    private val repeatCount: Int,
    private val pagView: PAGView
) {
    private var released = false

    fun play(animation: GiftAnimation) {
        if (released || !fragment.isAdded) {
            return
        }
        val file = PAGFile.Load(animation.pagPath) ?: return
        pagView.stop()
        pagView.composition = file
        pagView.setRepeatCount(repeatCount)
        pagView.play()
    }

    fun stop() {
        pagView.stop()
    }

    fun release() {
        released = true
        pagView.stop()
        pagView.freeCache()
    }
}
