/*
 * Pins the item to the parent's top and ends it at the start edge of the shot symbol, so it sits
 * just before that symbol.
 */
package com.netease.lottery.normal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainToSymbolStart(
    private val shotSymbol: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(shotSymbol.start)
    }
}
