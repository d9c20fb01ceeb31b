/*
 * Click handler that sends the current search text to onSearch.
 */
package com.netease.lottery.competition.database_page.search

import androidx.compose.runtime.MutableState

private class SearchClickAction(
    private val onSearch: (String) -> Unit,
    private val searchText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Reads the value at click time, so the latest typed text is sent.
        onSearch.invoke(searchText.value)
    }
}
