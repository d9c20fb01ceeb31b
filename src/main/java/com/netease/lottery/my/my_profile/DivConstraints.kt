/*
 * Constraint block for a full-width element below the vDiv reference, inset 15dp on each side and
 * tied to the parent's bottom.
 */
package com.netease.lottery.my.my_profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DivConstraints(private val vDiv: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        // fillToConstraints sizes the width to the gap between the two 15dp links, not to the
        // content width.
        it.width = Dimension.fillToConstraints
        it.start.linkTo(it.parent.start, margin = 15.dp)
        it.end.linkTo(it.parent.end, margin = 15.dp)
        // With both top and bottom linked, the element sits between vDiv and the parent's bottom,
        // 10dp from each.
        it.top.linkTo(vDiv.bottom, margin = 10.dp)
        it.bottom.linkTo(it.parent.bottom, margin = 10.dp)
    }
}
