/*
 * Provides constraints that anchor a composable near the top-end corner of the given vImage
 * reference, passed in at construction.
 */
package com.netease.lottery.community.tab

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VImageConstraints(
    private val vImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        // The 2dp and 3dp margins place this item's top and end edges relative to vImage's edges.
        top.linkTo(vImage.top, margin = 2.dp)
        end.linkTo(vImage.end, margin = 3.dp)
    }
}
