/*
 * Click handler for the follow count: only on the user's own profile, it logs the same event label
 * as the fans click and opens the follow page.
 */
package com.netease.lottery.my.my_profile

import com.netease.lottery.galaxy.GalaxyTracker
internal class FollowClickAction(
    private val isUserSelf: Boolean,
    private val clickEvent: MyProfileFragment.ClickEvent?
) : () -> Unit {
    override fun invoke() {
        if (!isUserSelf) return
        GalaxyTracker.onEvent("community", "我的好友列表")
        clickEvent?.openFollowPage()
    }
}
