/*
 * Sends a tracking event, sets insertMode to true on the shared page state, then sets the reload
 * flag on pageEvent.
 */
package com.netease.lottery.community.details

import com.netease.lottery.galaxy.GalaxyTracker
class OnlyAuthorCommentsAction(
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState,
    private val pageEvent: PageEvent,
) : () -> Unit {
    override fun invoke() {
        GalaxyTracker.trackEvent("community", "只看楼主评论")
        pageState.insertMode = true
        pageEvent.reload = true
    }
}
