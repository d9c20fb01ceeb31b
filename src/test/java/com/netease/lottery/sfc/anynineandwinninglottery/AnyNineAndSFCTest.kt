/*
 * Opens the any-nine / 14-match fragment with an empty LinkInfo and checks that the SFC heading
 * shows and that no basketball scheme text does.
 */
package com.netease.lottery.sfc.anynineandwinninglottery

import com.netease.lottery.Pages
import com.netease.lottery.base.LinkInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 8: the any-nine / 14-match page lists only the SFC schemes. */
@RunWith(RobolectricTestRunner::class)
class AnyNineAndSFCTest {
    @Test
    fun listsTheSfcSchemes() {
        val page = Pages.open { AnyNineAndSFCFragment.start(it, LinkInfo()) }
        assertTrue(Pages.shows(page, "胜负彩14场精选"))
        // Every text under the decor view is searched for the phrase as a substring, so it fails
        // the test even inside a longer text.
        assertFalse(Pages.texts(page.window.decorView).any { "CBA 大分推荐" in it })
    }
}
