package com.netease.lottery.homepager

import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.main.MainActivity
import com.netease.lottery.manager.SwitchManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 9: in review mode (the channel closed) the home tab shows today's matches from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class HomePagerTest {
    @Test
    fun reviewHomeShowsTodaysMatches() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.settle(1500)
        SwitchManager.channelLiveData.value = true   // the mode the switches give when the channel is closed
        assertTrue(Pages.shows(main, "金河体育"))
        assertTrue(Pages.texts(main.window.decorView).contains("足球资讯"))
    }
}
