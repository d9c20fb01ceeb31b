/*
 * Shows CountryTabs as a single item in a lazy list, passing it the page state and the
 * parentHeight stored there. A tab change moves the parent list to its item at index 1.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.netease.lottery.model.Competition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CountryTabItem(
    private val pageState: DatabaseListPageVM.PageState,
    private val onCompetitionClick: (Competition, String) -> Unit,
    private val scope: CoroutineScope,
    private val parentListState: LazyListState
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        CountryTabs(
            pageState = pageState,
            parentHeight = pageState.parentHeight,
            onTabChange = { scope.launch { parentListState.scrollToItem(1) } },
            onCompetitionClick = onCompetitionClick
        )
    }
}
