/*
 * Places an icon 3dp after the name, centered vertically on it, and shows it only when the model's
 * expert has packService equal to 1.
 */
package com.netease.lottery.normal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility
import com.netease.lottery.model.SelectProjectModel

internal class PackIconConstraints(
    private val name: ConstrainedLayoutReference,
    private val model: SelectProjectModel
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(name.top)
        constrainAs.bottom.linkTo(name.bottom)
        constrainAs.start.linkTo(name.end, margin = 3.dp)
        // A null expert, or any value other than 1, gives Gone, so the icon takes no room.
        constrainAs.visibility = if (model.expert?.packService == 1) Visibility.Visible else Visibility.Gone
    }
}
