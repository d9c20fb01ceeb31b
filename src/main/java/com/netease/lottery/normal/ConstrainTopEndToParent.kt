/*
 * A single shared rule with no state that puts the item 5dp below the parent's top, flush with the
 * parent's end.
 */
package com.netease.lottery.normal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopEndToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 5.dp)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
