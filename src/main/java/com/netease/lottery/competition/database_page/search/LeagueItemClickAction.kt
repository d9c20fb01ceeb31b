/*
 * Click handler that looks up its row from the captured list and index only when it is invoked.
 */
package com.netease.lottery.competition.database_page.search

import com.netease.lottery.model.LeagueResult

/**
 * 联赛项点击：读取联赛 ID 与运动类型并调用[onLeagueItemClick]。
 */
internal class LeagueItemClickAction(
    private val onLeagueItemClick: (Int, Int) -> Unit,
    private val dataList: List<LeagueResult>?,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        // A null list, null field or out-of-range index gives 0, and the callback still runs;
        // index 5 in a 3-item list passes (0, 0).
        onLeagueItemClick(dataList?.getOrNull(index)?.competitionId ?: 0, dataList?.getOrNull(index)?.sportType ?: 0)
    }
}
