/*
 * Chooses which search result list to show from the type index and passes it to ListPage.
 */
package com.netease.lottery.competition.database_page.search

import androidx.compose.runtime.Composable

import com.netease.lottery.model.LeagueResult

private class ListContent(
    private val mPageState: LeagueSearchVM.PageState,
    private val onLeagueItemClick: (Int, Int) -> Unit
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(typeIndex: Int) {
        var listData: List<LeagueResult>? = null
        // 0 selects football, and every other index selects basketball. A missing result gives
        // ListPage a null list.
        if (typeIndex == 0) {
            listData = mPageState.mFootballSearchResult.value?.list
        } else {
            listData = mPageState.mBasketballSearchResult.value?.list
        }
        ListPage(listData, onLeagueItemClick)
    }
}
