/*
 * Places a fixed 50dp square on the parent's start edge, centered vertically, and shows it only
 * for an expert in one live-room state.
 */
package com.netease.lottery.normal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.netease.lottery.model.SelectProjectModel

internal class ExpertLiveBadgeConstraints(
    private val model: SelectProjectModel
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.width = Dimension.value(50.dp)
        constrainAs.height = Dimension.value(50.dp)
        // Only liveRoomStatus 2 shows it; a null expert or any other status gives Invisible, which
        // still keeps the 50dp space, unlike Gone.
        constrainAs.visibility = if (model.expert?.liveRoomStatus == 2) Visibility.Visible else Visibility.Invisible
    }
}
