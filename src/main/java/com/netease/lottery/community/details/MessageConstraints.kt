/*
 * Pins an element to its parent's top edge and centres it horizontally on the end edge of the
 * outside reference vMsg.
 */
package com.netease.lottery.community.details

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** 以外部 vMsg 为锚点的约束块。 */
class MessageConstraints(private val vMsg: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // The negative margin lifts it 3 dp above the parent's top.
            top.linkTo(parent.top, (-3).dp)
            start.linkTo(vMsg.end)
            end.linkTo(vMsg.end)
        }
    }
}
