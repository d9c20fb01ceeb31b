/*
 * Shared constraint lambda that stretches an element to fill its parent in both directions, 18dp
 * below the parent's top.
 */
package com.netease.lottery.my.my_profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val FillParentConstraints = { it: ConstrainScope ->
    it.top.linkTo(it.parent.top, margin = 18.dp)
    it.bottom.linkTo(it.parent.bottom)
    it.start.linkTo(it.parent.start)
    it.end.linkTo(it.parent.end)
    it.width = Dimension.fillToConstraints
    it.height = Dimension.fillToConstraints
}
