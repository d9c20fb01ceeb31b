package com.netease.lottery.competition.main_tab2.page_2

/**
 * A list row that redraws itself when its model is flagged as changed.
 */
interface RefreshableItem {
    fun refreshIfNeeded()
}
