/*
 * Makes the item a 40dp square centered on the lottie reference.
 */
package com.netease.lottery.normal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LottieConstraints(
    private val lottie: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Both edge pairs link to the same reference, so the fixed-size box is centered on it; for
        // example, a 60dp lottie would leave 10dp on each side.
        constrainAs.top.linkTo(lottie.top)
        constrainAs.bottom.linkTo(lottie.bottom)
        constrainAs.start.linkTo(lottie.start)
        constrainAs.end.linkTo(lottie.end)
        constrainAs.width = Dimension.value(40.dp)
        constrainAs.height = Dimension.value(40.dp)
    }
}
