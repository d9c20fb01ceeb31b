/*
 * Sets the shared page state's sortType to "1", then sets pageEvent's reload flag.
 */
package com.netease.lottery.community.details

class SortByHotAction(
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
    private val pageEvent: PageEvent,
) : () -> Unit {
    override fun invoke() {
        pageState.sortType = "1"
        pageEvent.reload = true
    }
}
