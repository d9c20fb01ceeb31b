package com.netease.lottery.my.MyMoney

import com.netease.lottery.TestServer
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.AppPages.server
import com.netease.lottery.my.MyPay.MyPayActivity
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 35: the recharge page shows the user's balance as the server keeps it and the server's goods to buy. */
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
    }
}
