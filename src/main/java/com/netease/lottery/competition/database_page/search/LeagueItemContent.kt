/*
 * Renders one clickable league row, 54 dp high and full width, for a lazy list. The click handler
 * is built from the callback, the list and the row's index. The row's contents come from
 * LeagueRowContent inside a ConstraintLayout.
 */
package com.netease.lottery.competition.database_page.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.netease.lottery.model.LeagueResult

private class LeagueItemContent(
    private val onLeagueItemClick: (Int, Int) -> Unit,
    private val dataList: List<LeagueResult>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // A new click action is created on each recomposition, bound to this row's index.
        val modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clickable(onClick = LeagueItemClickAction(onLeagueItemClick, dataList, index))
        ConstraintLayout(modifier = modifier) {
            // Passes this layout scope, the list and the index to LeagueRowContent, then calls the
            // result with the current composer.
            LeagueRowContent(this, 0, {}, dataList, index, currentComposer)(currentComposer, 0)
        }

    }

}
