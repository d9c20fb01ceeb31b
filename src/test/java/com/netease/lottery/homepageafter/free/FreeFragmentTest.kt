package com.netease.lottery.homepageafter.free

import com.netease.lottery.Pages
import com.netease.lottery.base.LinkInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 6: the free zone, as the home's service entry starts it, counts the server's free schemes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class FreeFragmentTest {
    @Test
    fun freeZoneCountsTheFreeSchemes() {
        val page = Pages.open { FreeFragment.start(it, LinkInfo(), 0) }
        assertTrue(Pages.shows(page, "免费方案(1)"))   // the tab counts the server's free schemes
    }
}
