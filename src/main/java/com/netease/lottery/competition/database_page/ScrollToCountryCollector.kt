/*
 * Keeps a list of countries in step with a scroll position. Each emitted pair's first value, an
 * item index, is matched against the countries' ranges, and the second value is ignored. The
 * chosen country index is handed to setCountryIndex, read back through getCountryIndex, and
 * scrolled to with an offset of minus a third of the parent height.
 */
package com.netease.lottery.competition.database_page

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

import com.netease.lottery.model.Category

import kotlinx.coroutines.flow.FlowCollector

class ScrollToCountryCollector(
private val category: Category,
private val listState: LazyListState,
private val indexState: MutableState<Int>,
private val sizeState: MutableState<IntSize>
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val (index, _) = value
        val countries = category.countryList ?: emptyList()
        // The first country whose range holds the index wins. A null list, a null range or no
        // match falls back to country 0; for example, index 7 with ranges 0..4 and 5..9 gives 1.
        var countryIndex = countries.indexOfFirst { it?.range?.contains(index) == true }
        if (countryIndex < 0) {
            countryIndex = 0
        }

        setCountryIndex(indexState, countryIndex)
        val screenHeight = getParentSize(sizeState).height
        // Integer division, so a height of 900 gives -300 and a height of 100 gives -33.
        val scrollOffset = -screenHeight / 3
        listState.scrollToItem(getCountryIndex(indexState), scrollOffset)
    }
}
