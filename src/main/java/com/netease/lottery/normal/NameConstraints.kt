/*
 * Lines up the item's top with the avatar's top and starts it 7dp past the avatar's end.
 */
package com.netease.lottery.normal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atMost

internal class NameConstraints(
    private val avatar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(avatar.top)
        constrainAs.start.linkTo(avatar.end, margin = 7.dp)
        // Width wraps the content but stops at 110dp, so a long name is held to 110dp and does not
        // push later items outward.
        constrainAs.width = Dimension.preferredWrapContent.atMost(110.dp)
    }
}
