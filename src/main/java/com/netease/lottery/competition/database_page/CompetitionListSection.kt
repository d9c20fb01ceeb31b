/*
 * Wraps a fixed competition list and a click callback as one lazy-list item, so CompetitionList
 * draws the whole list inside that item. The item scope is ignored.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.netease.lottery.model.Competition

internal class CompetitionListSection(
    private val list: List<Competition>,
    private val onCompetitionClick: (Competition, String) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        CompetitionList(list = list, onCompetitionClick = onCompetitionClick)
    }
}
