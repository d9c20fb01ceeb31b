package com.netease.lottery.community.tab

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Linking all four edges centres a wrap-content child in the parent.
 */
object FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
