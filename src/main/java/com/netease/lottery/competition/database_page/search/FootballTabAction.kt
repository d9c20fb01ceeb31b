/*
 * Tab click handler that always reports tab index 0 to onTabChange.
 */
package com.netease.lottery.competition.database_page.search

private class FootballTabAction(
    private val onTabChange: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onTabChange.invoke(0)
    }
}
