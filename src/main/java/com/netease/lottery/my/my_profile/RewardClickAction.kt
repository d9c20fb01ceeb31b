/*
 * Click handler that logs a reward-view event and opens the reward page, with no owner check,
 * unlike the follow and fans actions.
 */
package com.netease.lottery.my.my_profile

import com.netease.lottery.galaxy.GalaxyTracker
internal class RewardClickAction(private val clickEvent: MyProfileFragment.ClickEvent?) :
    () -> Unit {
    override fun invoke() {
        GalaxyTracker.onEvent("community", "查看打赏")
        clickEvent?.openRewardPage()
    }
}
