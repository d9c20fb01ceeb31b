package com.netease.lottery.competition.database_page

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DatabaseListScrollToTopAction(
    private val scope: CoroutineScope,
    private val pageState: DatabaseListPageVM.PageState,
    private val parentListState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        // Resets every nested grid and label list, then the parent list, to the first item
        scope.launch {
            // Runs in one coroutine, so each scrollToItem finishes before the next starts. The
            // parent list scrolls only after every nested state is reset.
            for (state in pageState.gridListStateMap.values) {
                state.scrollToItem(0)
            }
            for (state in pageState.labelListStateMap.values) {
                state.scrollToItem(0)
            }
            parentListState.scrollToItem(0)
        }
    }
}
