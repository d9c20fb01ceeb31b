/*
 * Callable that hands each invocation to the page event's refresh.
 */
package com.netease.lottery.community.details

class RefreshAction(
    private val pageEvent: PageEvent
) : () -> Unit {

    override fun invoke() {
        pageEvent.onRefresh()
    }

}
