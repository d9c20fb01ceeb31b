/*
 * Opens the surprise-match page from a bare host activity, waits until a surprise match's team
 * name shows, then checks that a team from a match not marked as a surprise is absent.
 */
package com.netease.lottery.competition.surprise

import android.app.Activity
import com.netease.lottery.TestServer
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.competition.Pages
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 21: the surprise-match page lists the matches the server marks as surprises, and only those. */
@RunWith(RobolectricTestRunner::class)
class SurpriseTest {

    @Test
    fun surprisePageListsTheSurpriseMatches() {
        SurpriseFragment.start(Robolectric.buildActivity(Activity::class.java).setup().get(), LinkInfo())
        val page = Pages.openStarted()
        assertTrue(TestServer.settle { "东湾城" in Pages.texts(page) })
        // This runs only after the positive wait has passed, so the list has already loaded and
        // the absence is not just an empty page.
        assertTrue("北港联" !in Pages.texts(page))
    }
}
