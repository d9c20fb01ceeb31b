/*
 * Converts a measured height from pixels to dp using the given density and stores it in
 * pageState.parentHeight. The width is ignored.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

private class ParentHeightUpdater(
    private val pageState: DatabaseListPageVM.PageState,
    private val density: Density
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        pageState.parentHeight = with(density) { size.height.toDp() }
    }
}
