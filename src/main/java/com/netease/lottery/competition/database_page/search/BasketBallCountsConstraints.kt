/*
 * Constraint block that fills its parent vertically and places the element's end edge against the
 * start of the given reference.
 */
package com.netease.lottery.competition.database_page.search

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BasketBallCountsConstraints(private val vBasketBallCounts: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // Anchors before vBasketBallCounts, so that reference must be in the same layout.
        scope.end.linkTo(vBasketBallCounts.start)
    }
}
