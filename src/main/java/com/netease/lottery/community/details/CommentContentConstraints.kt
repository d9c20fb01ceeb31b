/*
 * Constraint function that places the comment content directly under the name area, with no
 * margins.
 */
package com.netease.lottery.community.details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/*位于用户名区域下方，宽高自适应*/
internal class CommentContentConstraints(
    private val vNameLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        top.linkTo(vNameLayout.bottom)
        start.linkTo(vNameLayout.start)
        // Only top and start are linked, so the view sizes to its content and grows rightward from
        // the name area's left edge.
        width = Dimension.wrapContent
        height = Dimension.wrapContent
        Unit
    }

}
