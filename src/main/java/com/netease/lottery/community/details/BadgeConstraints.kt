/*
 * Places a fixed 21 dp square badge, vertically centred in its parent.
 */
package com.netease.lottery.community.details

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BadgeConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // Because both start and end are linked, the default bias of 0.5 centres the badge in
            // the space left after the 17 dp and 21 dp margins.
            start.linkTo(parent.start, 17.dp)
            end.linkTo(parent.end, 21.dp)
            width = Dimension.value(21.dp)
            height = Dimension.value(21.dp)
        }
    }
}
