/*
 * Handles a country tap in three steps: it reports the country, scrolls the grid to that country's
 * first item, then launches a child coroutine that records the tapped row as selected.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import com.netease.lottery.model.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 点击国家后，列表滚动到该国家的起始位置，再更新选中索引
 */
internal class ScrollToCountryCoroutine(
    private val onCountryClick: (Country?) -> Unit,
    private val country: Country?,
    private val gridState: LazyGridState,
    private val index: Int,
    private val countryIndex: MutableState<Int>
) {
    suspend operator fun CoroutineScope.invoke() {
        onCountryClick(country)
        // scrollToItem suspends until the jump finishes, so the selection update starts only after
        // it. A null country or range scrolls to item 0.
        gridState.scrollToItem(index = country?.range?.first ?: 0)
        launch { SetCountryIndexCoroutine(index, countryIndex).invoke() }
    }
}
