/*
 * Opens the upcoming-matches page and checks that it shows one scheme title and the new-scheme
 * header carrying a count of five.
 */
package com.netease.lottery.dataservice.beAboutTo

import com.netease.lottery.Pages
import com.netease.lottery.base.LinkInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 7: the upcoming-matches page lists the schemes on sale, with their count. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class BeAboutToMatchTest {
    @Test
    fun listsTheSchemesOfUpcomingMatches() {
        val page = Pages.open { BeAboutToMatchFragment.start(it, LinkInfo()) }
        assertTrue(Pages.shows(page, "中超免费推荐：青江队不败"))
        // The header text is matched as a whole string, so any other count inside it fails the
        // check.
        assertTrue(Pages.texts(page.window.decorView).contains("新方案(5篇)"))
    }
}
