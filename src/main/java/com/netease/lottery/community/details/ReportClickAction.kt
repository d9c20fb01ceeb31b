/*
 * Handles a tap on the post-report control. It records an analytics event, then sends logged-out
 * users to login and logged-in users to a web report form for the current topic.
 */
package com.netease.lottery.community.details

import android.content.Context

import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.util.UserUtils
import com.netease.lottery.galaxy.GalaxyTracker
import com.netease.lottery.app.ApiUrls

class ReportClickAction(
    private val context: Context,
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState
) : () -> Unit {

    override fun invoke() {
        // Logged on every tap, including taps that end at the login screen.
        GalaxyTracker.onEvent("community", "贴子举报")
        // Reporting requires a logged-in user
        when (UserUtils.isLogin()) {
            false -> LoginActivity.start(context)
            else -> DefaultWebFragment.start(context, null, "${ApiUrls.baseUrl}offline/communityreport.html?id=${pageState.topicId}")
        }
    }

}
