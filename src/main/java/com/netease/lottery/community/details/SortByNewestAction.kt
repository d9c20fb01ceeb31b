/*
 * Sets the shared page state's sortType to "2", then sets pageEvent's reload flag.
 */
package com.netease.lottery.community.details

class SortByNewestAction(
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
    private val pageEvent: PageEvent,
) : () -> Unit {
    override fun invoke() {
        pageState.sortType = "2"
        pageEvent.reload = true
    }
}
