/*
 * Shared constraint lambda that pins an element to the parent's top-start corner, 15dp in from the
 * start edge.
 */
package com.netease.lottery.my.my_profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal val StartTopConstraints = { it: ConstrainScope ->
    it.start.linkTo(it.parent.start, margin = 15.dp)
    it.top.linkTo(it.parent.top, margin = 0.dp)
}
