/*
 * Places a fixed 47×15dp tag, centred vertically in its parent, 10dp in from the parent's start.
 */
package com.netease.lottery.community.tab

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TagConstraints : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.linkTo(it.parent.top, it.parent.bottom)
        it.start.linkTo(it.parent.start, 10.dp)

        it.width = Dimension.value(47.dp)
        it.height = Dimension.value(15.dp)
    }
}
