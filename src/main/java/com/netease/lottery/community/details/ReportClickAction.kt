package com.netease.lottery.community.details

import android.content.Context

import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.util.UserUtils
import com.netease.lottery.galaxy.GalaxyTracker as EventTracker
import com.netease.lottery.app.ApiUrls as UrlConfig

/**
 * Builds the report page URL from the page state's topicId.
 */
class ReportClickAction(
    private val context: Context,
    private val pageState: CommunityDetailsPageVM.CommunityDetailsState
) : () -> Unit {

    override fun invoke() {
        // Logged on every tap, including taps that only lead to the login screen.
        EventTracker.onEvent("community", "贴子举报")
        // Reporting requires a logged-in user
        when (UserUtils.isLogin()) {
            false -> LoginActivity.start(context)
            else -> DefaultWebFragment.start(context, null, "${UrlConfig.baseUrl}offline/communityreport.html?id=${pageState.topicId}")
        }
    }

}
