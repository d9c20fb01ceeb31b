/*
 * Follows one expert on the server and then opens the ask list by fragment class name inside
 * `FragmentContainerActivity`. It then polls the page until a shown text view reads "篮下风云". The
 * follow is done through the service before the page opens, so the page's first load already
 * includes it.
 */
package com.netease.lottery.my.Ask

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.network.ApiClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 15: the ask-an-expert list, opened by class name as the router opens it, lists the followed experts. */
@RunWith(RobolectricTestRunner::class)
class AskExpertTest {

    /**
     * Lists a view and everything under it in pre-order; groups are included themselves, not only
     * their leaves.
     */
    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    @Test
    fun askListShowsTheFollowedExpert() {
        TestServer.signIn()
        // The result of the follow call is not checked here; only the page's later content shows
        // whether it took effect.
        ApiClient.getService().followUser(30003, "expert").execute()
        val app = RuntimeEnvironment.getApplication()
        FragmentContainerActivity.start(app, AskExpertListFragment::class.java.name, null)
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // `isShown` leaves out views that are hidden or whose parents are hidden.
        assertTrue(TestServer.settle { page.window.decorView.all().any { it is TextView && it.isShown && it.text == "篮下风云" } })
    }
}
