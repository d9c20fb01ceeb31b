/*
 * Constraint block that pins an element to the parent's top, start and end, leaving its bottom
 * free.
 */
package com.netease.lottery.competition.database_page.search

import androidx.constraintlayout.compose.ConstrainScope

private object ParentEdgesConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
