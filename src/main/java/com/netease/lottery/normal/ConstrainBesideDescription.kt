/*
 * Constrains a layout reference to start 10 dp after vDescription's end, and centres it vertically
 * by linking its top and bottom to vDescription's top and bottom.
 */
package com.netease.lottery.normal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBesideDescription(
    private val vDescription: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(vDescription.top)
        constrainAs.bottom.linkTo(vDescription.bottom)
        constrainAs.start.linkTo(vDescription.end, 10.dp)
    }
}
