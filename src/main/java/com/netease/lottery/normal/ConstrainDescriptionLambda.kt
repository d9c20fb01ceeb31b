package com.netease.lottery.normal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainDescriptionLambda(
    private val vDescription: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    /**
     * Linking both top and bottom centres this vertically on vDescription, 10dp after its end.
     */
    override fun invoke(v: ConstrainScope) {
        v.top.linkTo(vDescription.top)
        v.bottom.linkTo(vDescription.bottom)
        v.start.linkTo(vDescription.end, 10.dp)
    }
}
