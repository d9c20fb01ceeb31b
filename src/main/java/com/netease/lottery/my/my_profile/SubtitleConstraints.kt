/*
 * Constraint block that puts the subtitle directly below the name layout, aligned with its start
 * edge, with no margins.
 */
package com.netease.lottery.my.my_profile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SubtitleConstraints(private val vNameLayout: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(vNameLayout.bottom)
        it.start.linkTo(vNameLayout.start)
    }
}
