/*
 * Builds a layout rule that puts a 14dp square on the bottom-end corner of the avatar reference,
 * where it overlaps the avatar.
 */
package com.netease.lottery.normal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

internal class AvatarBadgeConstraints(
    private val avatar: ConstrainedLayoutReference,
    private val url: String?
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(avatar.bottom)
        constrainAs.end.linkTo(avatar.end)
        constrainAs.width = Dimension.value(14.dp)
        constrainAs.height = Dimension.value(14.dp)
        // A null or empty url makes the badge Gone, so it takes no space; any other string shows
        // it.
        constrainAs.visibility = if (url.isNullOrEmpty()) Visibility.Gone else Visibility.Visible
    }
}
