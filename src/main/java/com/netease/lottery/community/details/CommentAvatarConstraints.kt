/*
 * Constraint function for the block beside the avatar, passed to constrainAs as a (ConstrainScope)
 * -> Unit.
 */
package com.netease.lottery.community.details

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/*位于头像右侧、点赞按钮左侧*/
internal class CommentAvatarConstraints(
    private val vAvatar: ConstrainedLayoutReference,
    private val vLikes: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        top.linkTo(vAvatar.top, margin = 0.dp)
        start.linkTo(vAvatar.end, margin = 11.dp)
        end.linkTo(vLikes.start, margin = 10.dp)
        // Width takes the space left between the avatar's end plus 11dp and the likes view's start
        // minus 10dp.
        width = Dimension.fillToConstraints
        Unit
    }

}
