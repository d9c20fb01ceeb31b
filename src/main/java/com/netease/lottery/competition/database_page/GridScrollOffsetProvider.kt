/*
 * Reports where a LazyGridState is scrolled each time it is called, as the first visible item
 * index paired with its pixel scroll offset.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.lazy.grid.LazyGridState

class GridScrollOffsetProvider(private val gridState: LazyGridState) : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> {
        return Pair(gridState.firstVisibleItemIndex, gridState.firstVisibleItemScrollOffset)
    }
}
