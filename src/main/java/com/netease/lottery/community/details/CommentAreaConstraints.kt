/*
 * Constraint block for the comment area, usable directly as a constrainAs argument because the
 * class is itself a (ConstrainScope) -> Unit function.
 */
package com.netease.lottery.community.details

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/*位于 vArea 下方，宽度延伸至父布局右侧*/
internal class CommentAreaConstraints(private val vArea: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        top.linkTo(vArea.bottom, margin = 4.dp)
        start.linkTo(vArea.start)
        end.linkTo(parent.end, margin = 10.dp)
        // Width stretches from vArea's start to 10dp short of the parent's end, while height
        // follows the content.
        width = Dimension.fillToConstraints
        height = Dimension.wrapContent
        Unit
    }

}
