package com.netease.lottery.my.MyMoney

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.AppPages.server
import com.netease.lottery.my.MyPay.MyPayActivity
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Job 35: the recharge page shows the user's balance as the server keeps it and the server's goods to buy; paying
 * through the pay SDK's stand-in (unpaid) says so, keeps the page and leaves the balance as it was.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @Test
    fun rechargePageShowsBalanceAndServerGoods() {
        val main = AppPages.startApp()
        val user = server(ApiClient.getService().getUserInfo()).data
        val page = AppPages.open(main) { MyPayActivity.start(it, user.redCurrency) }
        val goods = server(ApiClient.getService().getGoodsList()).data.list
        assertTrue(TestServer.settle { goods.all { g -> AppPages.shows(page, g.goodsName) } })
        assertTrue(AppPages.shows(page, user.nickname + "(余额" + AppCommonUtil.formatFloatString(user.redCurrency) + "金币)"))

        page.findViewById<CheckBox>(R.id.is_agree).isChecked = true
        AppPages.tap(page, "支付宝支付")
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "支付失败" })
        assertFalse(page.isFinishing)
        assertEquals(user.redCurrency, server(ApiClient.getService().getUserInfo()).data.redCurrency)
    }

    @Test
    fun aClearedOtherAmountIsNotPaid() {
        val page = AppPages.open(AppPages.startApp()) { MyPayActivity.start(it, 0f) }
        // the goods come first: their arrival selects the first one
        assertTrue(TestServer.settle { page.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0 > 0 })
        page.findViewById<View>(R.id.other_pay).performClick()
        page.findViewById<EditText>(R.id.input_pay_number).setText("25")
        page.findViewById<EditText>(R.id.input_pay_number).setText("")
        page.findViewById<CheckBox>(R.id.is_agree).isChecked = true
        AppPages.tap(page, "支付宝支付")
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "请输入充值金额!" })
    }
}
