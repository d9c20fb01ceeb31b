/*
 * Constraint block for a content element to the right of a title: it spans the parent's full
 * height and fills the width between 10dp after the title's end and the parent's end.
 */
package com.netease.lottery.community.tab

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ContentConstraints(private val vTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
        it.bottom.linkTo(it.parent.bottom)
        it.start.linkTo(vTitle.end, 10.dp)
        it.end.linkTo(it.parent.end)
        it.width = Dimension.fillToConstraints
        it.height = Dimension.fillToConstraints
    }
}
