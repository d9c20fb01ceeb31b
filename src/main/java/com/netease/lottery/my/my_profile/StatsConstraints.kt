/*
 * Constraint block for the stats row, which starts under the avatar and extends to the parent's
 * end.
 */
package com.netease.lottery.my.my_profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class StatsConstraints(private val vAvatar: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(vAvatar.start, margin = 0.dp)
        it.end.linkTo(it.parent.end, margin = 15.dp)
        // Sits 18dp below the avatar and aligned with its start; width fills to 15dp before the
        // parent's end, while height wraps the content.
        it.top.linkTo(vAvatar.bottom, margin = 18.dp)
        it.width = Dimension.fillToConstraints
        it.height = Dimension.wrapContent
    }
}
