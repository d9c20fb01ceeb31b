package com.netease.lottery.normal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowNameLambda(
    private val vName: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(v: ConstrainScope) {
        // Keeps a 2dp gap below vName and aligns left edges.
        v.top.linkTo(vName.bottom, 2.dp)
        v.start.linkTo(vName.start)
    }
}
