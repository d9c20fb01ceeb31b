package com.netease.lottery.my.setting

import android.view.View
import android.widget.TextView
import com.netease.lottery.Pages
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.manager.privacy.PrivacyStrategyManager
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.AppPages.server
import com.netease.lottery.network.ApiClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 42: push settings show the server's followed-expert switch; flipping it on the experts page flips it there. */
@RunWith(RobolectricTestRunner::class)
class MyPushTest {
    @Test
    fun followedExpertPushFollowsTheServer() {
        PrivacyStrategyManager.setPrivacyAgreed(true)   // agreed at the start, as the splash asks
        val page = AppPages.open(AppPages.startApp()) { MyPushActivity.start(it) }
        val before = server(ApiClient.getService().getSettingInfo()).data.followExpertPush
        assertTrue(TestServer.settle { page.findViewById<TextView>(R.id.follow_expert_text).text.toString() == (if (before) "已开启" else "未开启") })

        Pages.tap(page.findViewById<View>(R.id.open_push))   // the experts' row takes taps while push is on
        Pages.tap(page.findViewById<View>(R.id.follow_expert_layout))
        val experts = AppPages.next()
        TestServer.settle(300)
        Pages.tap(experts.findViewById<View>(R.id.follow_expert_open))
        assertTrue(TestServer.settle { server(ApiClient.getService().getSettingInfo()).data.followExpertPush == !before })
    }
}
