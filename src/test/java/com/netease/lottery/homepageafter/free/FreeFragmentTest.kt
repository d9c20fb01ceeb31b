package com.netease.lottery.homepageafter.free

import com.netease.lottery.Pages
import com.netease.lottery.base.LinkInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 6: the free zone, as the home's service entry starts it, lists and counts the server's free schemes, then its free news. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class FreeFragmentTest {
    @Test
    fun freeZoneListsTheFreeSchemes() {
        val page = Pages.open { FreeFragment.start(it, LinkInfo(), 0) }
        assertTrue(Pages.shows(page, "免费方案(1)"))   // the tab counts the server's free schemes
        assertTrue(Pages.shows(page, "中超免费推荐：青江队不败"))   // the free scheme's row
        assertTrue(Pages.shows(page, "中超第十轮综述"))   // the free news under the strategy divider
        assertTrue(Pages.texts(page.window.decorView).containsAll(listOf("策略研究", "预选专家", "赛事情报")))
    }
}
