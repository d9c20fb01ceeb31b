/*
 * Constraint block for the row logo: it is centred vertically by linking its top and bottom to the
 * parent, and set 21 dp in from the start edge.
 */
package com.netease.lottery.competition.database_page.search

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object LogoConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, margin = 21.dp)
        }
    }
}
