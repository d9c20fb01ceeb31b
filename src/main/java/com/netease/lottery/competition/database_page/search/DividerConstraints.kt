/*
 * Constraint block for a row divider: pins it to the parent's bottom and spans it from 18 dp
 * inside the start edge to the end edge.
 */
package com.netease.lottery.competition.database_page.search

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object DividerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, margin = 18.dp)
            end.linkTo(parent.end)
        }
    }
}
