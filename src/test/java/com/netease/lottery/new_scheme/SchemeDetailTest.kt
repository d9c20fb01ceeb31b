package com.netease.lottery.new_scheme

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.Lottomat.R
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.PrefUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 16: a scheme's detail page, opened as a scheme card opens it, and buying it from the balance. */
@RunWith(RobolectricTestRunner::class)
class SchemeDetailTest {

    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    @Test
    fun buyingTheSchemeOpensItsContent() {
        TestServer.signIn()
        PrefUtil.putString(AppCommonUtil.spUserPhoneNum, "13800138001")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewSchemeDetailFragment.start(from, 40001L, 1)
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val shown = { text: String -> page.window.decorView.all().any { it is TextView && it.isShown && it.text.contains(text) } }
        assertTrue(TestServer.settle { shown("英超焦点：北港联主场稳了") })
        Pages.tap(page.findViewById<View>(R.id.confirm_buy))
        repeat(3) {
            TestServer.settle(500) { ShadowToast.getTextOfLatestToast() == "购买成功" }
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog is AlertDialog && dialog.isShowing) Pages.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        }
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast())
        // the page reloads the scheme, which the server now answers with its content
        val detail = page.supportFragmentManager.fragments.filterIsInstance<NewSchemeDetailFragment>().first()
        assertTrue(TestServer.settle { detail.viewModel.schemeDetailLiveData.value?.content == "北港联主场胜，比分 2:0。" })
    }
}
