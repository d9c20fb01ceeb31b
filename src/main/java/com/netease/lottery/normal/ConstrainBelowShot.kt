/*
 * Places the item directly under the shot reference, with its end edge lined up with the shot's
 * end and no margins.
 */
package com.netease.lottery.normal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowShot(
    private val shot: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(shot.bottom)
        constrainAs.end.linkTo(shot.end)
    }
}
