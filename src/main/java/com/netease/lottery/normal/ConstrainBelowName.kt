/*
 * Constrains a layout reference to sit 2 dp below vName's bottom edge, with its start edge aligned
 * to vName's start.
 */
package com.netease.lottery.normal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowName(
    private val vName: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(vName.bottom, 2.dp)
        constrainAs.start.linkTo(vName.start)
    }
}
