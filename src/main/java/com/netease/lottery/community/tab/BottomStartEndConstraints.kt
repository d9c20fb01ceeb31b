/*
 * Supplies reusable ConstraintLayout constraints that pin a composable's bottom, start and end
 * edges to its parent's.
 */
package com.netease.lottery.community.tab

import androidx.constraintlayout.compose.ConstrainScope

object BottomStartEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
