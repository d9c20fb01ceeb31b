/*
 * Reads the user's reminder settings from the server, opens the settings page, and taps the
 * goal-vibration switch. It then waits until the server's answer shows that flag flipped.
 */
package com.netease.lottery.competition.LiveRemind

import android.app.Activity
import android.widget.ImageView
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.competition.Pages
import com.netease.lottery.base.LinkInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 22: a reminder switch turned on the settings page is what the server then holds. */
@RunWith(RobolectricTestRunner::class)
class LiveRemindTest {

    @Test
    fun goalVibrationSwitchIsKeptByTheServer() {
        TestServer.signIn()
        val before = Pages.server("front/liveRemind/setting/info")
        // A raw substring test on the JSON answer: anything but a 1 counts as off.
        val on = "\"ssGoalVibration\":1" in before
        LiveRemindFragment.launch(Robolectric.buildActivity(Activity::class.java).setup().get(), LinkInfo())
        val page = Pages.openStarted()
        assertTrue(TestServer.settle { page.findViewById<ImageView>(R.id.ssGoalVibration) != null })
        // Lets the page load the current settings before the tap, so the tap flips the loaded
        // state.
        TestServer.settle(500)
        Pages.tap(page.findViewById<ImageView>(R.id.ssGoalVibration))
        // Compared with the state read before the tap, so the test holds whichever way the server
        // started.
        assertTrue(TestServer.settle { ("\"ssGoalVibration\":1" in Pages.server("front/liveRemind/setting/info")) != on })
    }
}
