/*
 * Places an element at its parent's bottom, starting where vColumn starts and ending 15dp before
 * the parent's end.
 */
package com.netease.lottery.community.details

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class VColumnConstraints(
    private val vColumn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            bottom.linkTo(parent.bottom)
            start.linkTo(vColumn.start)
            end.linkTo(parent.end, 15.dp)
            // fillToConstraints stretches the width to span exactly from vColumn's start to 15dp
            // short of the parent's end.
            width = Dimension.fillToConstraints
        }
    }

}
