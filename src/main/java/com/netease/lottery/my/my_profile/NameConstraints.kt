/*
 * Constraint block that places the name row at the top of the card background, to the right of the
 * avatar.
 */
package com.netease.lottery.my.my_profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NameConstraints(
    private val vCardBG: ConstrainedLayoutReference,
    private val vAvatar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(vCardBG.top, margin = 12.dp)
        it.start.linkTo(vAvatar.end, margin = 15.dp)
        it.end.linkTo(it.parent.end, margin = 15.dp)
        // Width fills the space from the avatar's end plus 15dp to the parent's end minus 15dp;
        // there is no bottom link, so the height follows the content.
        it.width = Dimension.fillToConstraints
    }
}
