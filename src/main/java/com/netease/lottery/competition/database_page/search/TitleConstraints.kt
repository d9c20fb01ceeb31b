/*
 * Constraint block for the row title, built with the logo's reference. The title starts 4 dp after
 * the logo's end, is centred vertically, and stops 40 dp before the parent's end.
 */
package com.netease.lottery.competition.database_page.search

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleConstraints(private val vLogo: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // fillToConstraints sizes the width to the span between the start and end anchors, so
            // a long name cannot push past them.
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(vLogo.end, margin = 4.dp)
            end.linkTo(parent.end, margin = 40.dp)
        }
    }
}
