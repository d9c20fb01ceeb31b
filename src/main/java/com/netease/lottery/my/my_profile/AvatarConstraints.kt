/*
 * Constraint block that places an element on the avatar reference, spanning the avatar's width.
 */
package com.netease.lottery.my.my_profile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AvatarConstraints(
    private val vAvatar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(vAvatar.start)
        it.end.linkTo(vAvatar.end)
        // Top and bottom both link to the avatar's bottom edge, so the element is centred
        // vertically on that edge.
        it.top.linkTo(vAvatar.bottom)
        it.bottom.linkTo(vAvatar.bottom)
    }
}
