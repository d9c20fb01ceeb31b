/*
 * Stretches the item from the private icon to the parent's end, centered vertically on the name at
 * a fixed 15dp height.
 */
package com.netease.lottery.normal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NameToPrivateIconConstraints(
    private val name: ConstrainedLayoutReference,
    private val privateIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(name.top)
        constrainAs.bottom.linkTo(name.bottom)
        // The 3dp goneMargin keeps the same 3dp gap when the private icon is Gone, so the start
        // position stays predictable.
        constrainAs.start.linkTo(privateIcon.end, margin = 3.dp, goneMargin = 3.dp)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // fillToConstraints makes the width span the space between the start link and the parent's
        // end.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.value(15.dp)
    }
}
