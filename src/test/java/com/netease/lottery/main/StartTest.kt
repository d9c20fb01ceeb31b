package com.netease.lottery.main

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.netease.Lottomat.R
import com.netease.lottery.Pages
import com.netease.lottery.SplashActivity
import com.netease.lottery.TestServer
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity
import com.netease.lottery.main.after.AfterMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 1-3: cold start through the privacy dialog, the main shell's two modes, opening from a link. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun coldStartShowsPrivacyDialogThenMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestServer.settle(500)
        // getLatestDialog gives the last dialog shown, or null if none was, so the assertion
        // catches a missing dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        Pages.tap(dialog.findViewById<TextView>(R.id.toLook))
        TestServer.settle(500)
        // nextStartedActivity takes the oldest intent the splash started; a null component gives
        // null, which fails the comparison.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun mainShellTurnsToFullModeWhenTheServerOpensTheChannel() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the server stand-in's switches answer channel 0: full mode
        assertTrue(TestServer.settle { main.supportFragmentManager.fragments.any { it is AfterMainFragment } })
    }

    @Test
    fun expertLinkOpensTheExpertPage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lottomat://expert/30001"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        TestServer.settle(500)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ExpInfoScrollingActivity::class.java.name, next.component?.className)
        // The default of 0 makes a missing extra fail the comparison instead of throwing.
        assertEquals(30001L, next.getLongExtra(ExpInfoScrollingActivity.EXTRA_USER_ID, 0))
    }
}
