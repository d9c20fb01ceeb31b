/*
 * Constraint block that fills its parent vertically and places the element's start edge right
 * after the given reference.
 */
package com.netease.lottery.competition.database_page.search

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class FootBallCountsConstraints(private val vFootBallCounts: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // Anchors after vFootBallCounts, mirroring the basketball constraints on the other side.
        scope.start.linkTo(vFootBallCounts.end)
    }
}
