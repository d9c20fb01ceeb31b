/*
 * Constraint function that aligns a view with the name area's top and pins it to the parent's
 * right edge.
 */
package com.netease.lottery.community.details

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/*与用户名区域顶部对齐，靠父布局右侧*/
internal class CommentNameConstraints(
    private val vNameLayout: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        top.linkTo(vNameLayout.top)
        // No start link is set, so the view keeps its own width and sits 12dp from the right.
        end.linkTo(parent.end, margin = 12.dp)
        Unit
    }

}
