package com.netease.lottery.new_scheme

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.Lottomat.R
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.model.ApiSchemeDetail
import com.netease.lottery.network.ApiClient
import com.netease.lottery.new_scheme.view.NewCouponShowView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** Job 16: a scheme's detail page, opened as a scheme card opens it, and buying it from the balance through its buy bar. */
@RunWith(RobolectricTestRunner::class)
class SchemeDetailTest {

    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    /** The signed-in user's detail page of scheme [id], opened as a scheme card opens it. */
    private fun open(id: Long): FragmentContainerActivity {
        TestServer.signIn()
        PrefUtil.putString(AppCommonUtil.spUserPhoneNum, "13800138001")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewSchemeDetailFragment.start(from, id, 1)
        return Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    private fun detail(page: FragmentContainerActivity) =
        page.supportFragmentManager.fragments.filterIsInstance<NewSchemeDetailFragment>().first()

    /** Taps the buy bar's button, once it shows, and confirms the balance dialog. */
    private fun buy(page: FragmentContainerActivity, done: () -> Boolean) {
        val button = page.findViewById<View>(R.id.confirm_buy)
        assertTrue(TestServer.settle { button.isShown && detail(page).viewModel.schemeDetailLiveData.value != null })   // its price has come
        Pages.tap(button)
        repeat(3) {
            TestServer.settle(500, done)
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog is AlertDialog && dialog.isShowing) Pages.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        }
    }

    @Test
    fun buyingTheSchemeOpensItsContent() {
        val page = open(40001L)
        val shown = { text: String -> page.window.decorView.all().any { it is TextView && it.isShown && it.text.contains(text) } }
        assertTrue(TestServer.settle { shown("英超焦点：北港联主场稳了") })
        // the coupon applied shows on its line, which opens the coupon list
        val coupon = page.findViewById<View>(R.id.rl_coupon_style_2)
        assertTrue(TestServer.settle { coupon.isShown && "已用10红币抵扣券" in Pages.texts(coupon) })
        Pages.tap(coupon)
        assertTrue(TestServer.settle { (shadowOf(page.application).latestPopupWindow as? NewCouponShowView)?.isShowing == true })
        // it lists the usable coupon; using none and finishing puts the full price on the line, picking it again takes it off
        val list = { shadowOf(page.application).latestPopupWindow.contentView }
        assertTrue(TestServer.settle { "2099-12-31" in Pages.texts(list()) })
        list().findViewById<RecyclerView>(R.id.listView).scrollToPosition(2)   // the last row, "use none"
        TestServer.settle(100)
        Pages.tap(list(), "不使用优惠券")
        Pages.tap(list().findViewById(R.id.bt_finish))
        assertTrue(TestServer.settle { "18红币" in Pages.texts(coupon) })
        Pages.tap(coupon)
        assertTrue(TestServer.settle { shadowOf(page.application).latestPopupWindow.isShowing && "2099-12-31" in Pages.texts(list()) })
        Pages.tap(list(), "2099-12-31")
        Pages.tap(list().findViewById(R.id.bt_finish))
        assertTrue(TestServer.settle { "8红币" in Pages.texts(coupon) })
        buy(page) { ShadowToast.getTextOfLatestToast() == "购买成功" }
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "购买成功" })
        // the page reloads the scheme, which the server now answers with its content
        assertTrue(TestServer.settle { detail(page).viewModel.schemeDetailLiveData.value?.content == "北港联主场胜，比分 2:0。" })
        // paid 18 less the user's 10-coin coupon from the 30 held
        assertEquals(22f, ApiClient.getService().getUserInfo().execute().body()!!.data.redCurrency, 0f)
    }

    @Test
    fun anEndedSchemeShowsItsResultAndCannotBeBought() {
        val page = open(40004L)   // its match ended, the scheme won
        val cannotBuy = page.findViewById<TextView>(R.id.cannot_buy)
        assertTrue(TestServer.settle { detail(page).viewModel.schemeDetailLiveData.value != null })
        assertTrue(cannotBuy.isShown)
        assertEquals("比赛已结束，无法购买", cannotBuy.text.toString())
        // the header's flag shows its result: the hit rate
        assertTrue(TestServer.settle { page.findViewById<TextView>(R.id.hit_flag)?.text?.toString() == "近10中6" })
    }

    @Test
    fun aSchemeBeyondTheBalanceIsRefusedAndAFreeOneShowsItsContent() {
        val page = open(40005L)   // 58 coins, 48 with the coupon; the user holds 30
        buy(page) { ShadowToast.getTextOfLatestToast() == "余额不足" }
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "余额不足" })
        assertNull(detail(page).viewModel.schemeDetailLiveData.value?.content)
        val free = open(40003L)
        assertTrue(TestServer.settle {
            detail(free).viewModel.listLiveData.value?.any { it is ApiSchemeDetail.SchemeWebViewContentModel && "青江队主场不败。" in it.content } == true
        })
    }
}
