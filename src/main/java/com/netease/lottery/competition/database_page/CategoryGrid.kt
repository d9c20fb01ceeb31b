package com.netease.lottery.competition.database_page

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.netease.lottery.model.Category

// The database page's country grid: its cells, the country column's selected index and the
// measured size of the country/grid row, as the scroll helpers read and write them.

internal fun setCountryIndex(state: MutableState<Int>, index: Int) {
    state.value = index
}

internal fun getCountryIndex(state: MutableState<Int>): Int = state.value

internal fun getParentSize(state: MutableState<IntSize>): IntSize = state.value

/**
 * The grid's cells of one category: each country's title, then its competitions. A country's range
 * is set to the grid indexes it covers, title included.
 */
internal fun categoryGridItems(category: Category): List<Any> {
    val items = ArrayList<Any>()
    category.countryList?.forEach { country ->
        val start = items.size
        items.add(country)
        items.addAll(category.competitionList.filter { it.countryId == country.countryId })
        country.range = start until items.size
    }
    return items
}
