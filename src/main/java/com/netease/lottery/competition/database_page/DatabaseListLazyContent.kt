/*
 * Fills a lazy list from the page state: an optional row of today's competitions, then a
 * country-tab row. Instances are passed where a LazyListScope lambda is expected, and invoke adds
 * the rows each time it runs.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import com.netease.lottery.model.Competition
import kotlinx.coroutines.CoroutineScope

internal class DatabaseListLazyContent(
    private val pageState: DatabaseListPageVM.PageState,
    private val onCompetitionClick: (Competition, String) -> Unit,
    private val dirty: Int,
    private val scope: CoroutineScope,
    private val parentListState: LazyListState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val mData = pageState.mData
        if (mData != null) {
            // Today's matches are only shown when the list has entries
            val item = mData.todayCompetitionList?.takeIf { it.isNotEmpty() }
            if (item != null) {
                lazyListScope.item(content = CompetitionListSection(item, onCompetitionClick))
            }
        }
        // Added even when mData is null, so the country tabs come after any today section in every
        // case.
        lazyListScope.item(content = CountryTabItem(pageState, onCompetitionClick, scope, parentListState))
    }
}
