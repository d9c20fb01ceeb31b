package com.netease.lottery.expert.ExpInfoProfile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.lottery.Pages
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.my.AppPages
import com.netease.lottery.network.ApiClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 13: an expert's profile, opened as an avatar tap opens it; following the expert from it. */
@RunWith(RobolectricTestRunner::class)
class ExpertProfileTest {

    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    @Test
    fun profileShowsTheExpertsHeader() {
        TestServer.signIn()
        val app = RuntimeEnvironment.getApplication()
        ExpInfoScrollingActivity.start(app, 30001L)
        val page = Robolectric.buildActivity(ExpInfoScrollingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val shown = { text: String -> page.window.decorView.all().any { it is TextView && it.isShown && it.text.contains(text) } }
        assertTrue(TestServer.settle { shown("老马看球") })
        assertTrue(shown("专注英超十年"))
        // the trend row opens the dialog that lists the trend states
        Pages.tap(page.findViewById(R.id.exp_status_layout))
        assertTrue(TestServer.settle { ShadowDialog.getLatestDialog()?.let { d -> listOf("连红", "连黑").all { it in Pages.texts(d.window!!.decorView) } } == true })
        // the schemes pager: the expert's schemes on sale, under their header
        assertTrue(TestServer.settle { shown("今晚双选：英超+西甲") })
        assertTrue(shown("最新预测(2)"))
        // following the expert from the header: the page and the server then hold the follow
        AppPages.tap(page, "关注")
        assertTrue(TestServer.settle { shown("已关注") })
        assertTrue(AppPages.server(ApiClient.getService().getFollowExperts(1, 0, 20)).data.any { it.userId == 30001L })
    }
}
