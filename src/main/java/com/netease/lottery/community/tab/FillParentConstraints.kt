package com.netease.lottery.community.tab

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins all four edges to the parent; a wrap-content child is centred in it (the one caller, the
 * 48dp title bar, relies on that).
 */
object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.linkTo(it.parent.start, it.parent.top, it.parent.end, it.parent.bottom)
    }
}
