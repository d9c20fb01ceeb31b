/*
 * Tab click handler that always reports tab index 1 to onTabChange.
 */
package com.netease.lottery.competition.database_page.search

private class BasketballTabAction(
    private val onTabChange: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onTabChange.invoke(1)
    }
}
