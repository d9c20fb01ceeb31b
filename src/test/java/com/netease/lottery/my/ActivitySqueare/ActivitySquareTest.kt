/*
 * Opens the activity square from a signed-in main screen and checks that every campaign the server
 * returns is shown. It then taps the first campaign with `redirectType` 1 and checks that the
 * started intent targets the scheme detail page for that campaign's `redirectLink`.
 */
package com.netease.lottery.my.ActivitySqueare

import com.netease.lottery.TestServer
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.AppPages.server
import com.netease.lottery.network.ApiClient
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 40: the activity square lists the server's campaigns; tapping a scheme campaign opens that scheme. */
@RunWith(RobolectricTestRunner::class)
class ActivitySquareTest {
    @Test
    fun campaignsAreListedAndOpenTheirTarget() {
        val page = AppPages.open(AppPages.startApp()) { ActivitySquareFragment.start(it) }
        val campaigns = server(ApiClient.getService().getActivityList(0, 20)).data
        // The page is polled until every title the server returned is shown.
        assertTrue(TestServer.settle { campaigns.all { AppPages.shows(page, it.title) } })

        val scheme = campaigns.first { it.redirectType == 1 }
        AppPages.tap(page, scheme.title)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(NewSchemeDetailFragment::class.java.name, opened.getStringExtra("fragment_name"))
        // `redirectLink` is text; `toLong()` throws if it is not a number, and a missing extra
        // reads as 0, which makes the test fail.
        assertEquals(scheme.redirectLink.toLong(), opened.getLongExtra("thread_id", 0))
    }
}
