/*
 * Singleton Int callback that ignores its argument and does nothing.
 */
package com.netease.lottery.competition.database_page.search

private object EmptyIntAction : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
