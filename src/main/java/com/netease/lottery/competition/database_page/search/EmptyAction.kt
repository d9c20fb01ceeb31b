/*
 * Singleton callback that does nothing when invoked, for optional handlers.
 */
package com.netease.lottery.competition.database_page.search

private object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
