/*
 * Pins an element 18dp below its parent's top edge and 12dp in from its start edge.
 */
package com.netease.lottery.community.details

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top, 18.dp)
            start.linkTo(parent.start, 12.dp)
        }
    }

}
