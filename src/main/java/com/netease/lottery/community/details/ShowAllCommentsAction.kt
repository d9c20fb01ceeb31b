/*
 * Sets insertMode to false on the shared page state, then sets pageEvent's reload flag.
 */
package com.netease.lottery.community.details

class ShowAllCommentsAction(
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
    private val pageEvent: PageEvent,
) : () -> Unit {
    override fun invoke() {
        pageState.insertMode = false
        pageEvent.reload = true
    }
}
