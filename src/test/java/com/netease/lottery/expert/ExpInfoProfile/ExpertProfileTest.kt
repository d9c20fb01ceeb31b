package com.netease.lottery.expert.ExpInfoProfile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.lottery.Pages
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.my.AppPages
import com.netease.lottery.network.ApiClient
import com.netease.lottery.sfc.sfc_hit_detail.SfcHitDetailFragment
import org.junit.Assert.assertEquals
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
        // the trend row names the expert's run and opens the dialog that lists the trend states
        assertTrue(shown("3连红"))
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

    @Test
    fun sfcPageShowsTheExpertsSfcRecord() {   // the 任九&胜负彩 page, as the header's entry opens it: the record over the SFC schemes
        val page = Pages.open { FragmentContainerActivity.startFromActivity(it, SfcHitDetailFragment::class.java.name, SfcHitDetailFragment.newInstance(30004L).arguments) }
        assertTrue(Pages.shows(page, "任九复盘：红岩队平局命中"))
        assertEquals("12", page.findViewById<TextView>(R.id.return_count).text.toString())
    }
}
