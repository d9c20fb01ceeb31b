/*
 * Wraps a callback as a function object that runs it once per invocation.
 */
package com.netease.lottery.competition.database_page

class RefreshAction(private val onRefresh: () -> Unit) : () -> Unit {
    override fun invoke() {
        onRefresh.invoke()
    }
}
