package com.netease.lottery.community.tab

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Pins all four edges to the parent and fills both axes, so the element always covers the parent
 * exactly.
 */
object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.linkTo(it.parent.start, it.parent.top, it.parent.end, it.parent.bottom)
        it.width = Dimension.fillToConstraints
        it.height = Dimension.fillToConstraints
    }
}
