package com.netease.lottery.competition.main_tab2.page

/**
 * A match row that can redraw its match from the latest data without a rebind.
 */
interface Refreshable {
    fun refreshMatch()
}
