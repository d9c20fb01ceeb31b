package com.netease.lottery.coupon

import android.view.View
import android.widget.TextView
import com.netease.lottery.Pages
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.AppPages.server
import com.netease.lottery.network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 36: the card and coupon centre shows the server's count of unused coupons and the point card in use, and
 * opens the list of those coupons; an unused point card, opened from the list of all cards, is put in use on the
 * server by its "activate"; its detail then tells the points left, as does the points record it opens (the list's
 * record: those of the cards in use).
 */
@RunWith(RobolectricTestRunner::class)
class CardCouponCenterTest {
    @Test
    fun centreShowsServerCouponsAndPointCard() {
        val page = AppPages.open(AppPages.startApp()) { CardCouponCenterFragment.launch(it, null) }
        val centre = server(ApiClient.getService().getCardCouponCenterInfo()).data
        assertTrue(TestServer.settle { page.findViewById<View>(R.id.main_layout).visibility == View.VISIBLE })
        assertEquals(centre.couponNumStr, page.findViewById<TextView>(R.id.coupon_layout_content).text.toString())
        assertTrue(AppPages.shows(page, centre.pointCardInfo.showPointCard.description))
        // its coupon entry lists the user's unused coupons as the server keeps them
        val unused = server(ApiClient.getService().getUserCoupons(1, 0, 10)).data.couponList.single()
        Pages.tap(page.findViewById<View>(R.id.coupon_layout))
        val coupons = AppPages.next()
        assertTrue(TestServer.settle { AppPages.shows(coupons, unused.couponDesc) && AppPages.shows(coupons, unused.unit) })
        // its expired tab: the unused coupons past their last day
        val expired = server(ApiClient.getService().getUserCoupons(3, 0, 10)).data.couponList.single()
        AppPages.tap(coupons, "已过期")
        assertTrue(TestServer.settle { AppPages.shows(coupons, expired.validEndDateStr) })
    }

    @Test
    fun unusedPointCardIsActivatedFromTheCardList() {
        val centre = AppPages.open(AppPages.startApp()) { CardCouponCenterFragment.launch(it, null) }
        assertTrue(TestServer.settle { centre.findViewById<View>(R.id.main_layout).visibility == View.VISIBLE })
        Pages.tap(centre.findViewById<View>(R.id.watch_all_card_layout))
        val list = AppPages.next()
        val cards = server(ApiClient.getService().getPointCardList(0, 20)).data.pointCardList
        val card = cards.first { it.statusId == 2 }
        assertTrue(TestServer.settle { AppPages.shows(list, card.description) })
        // its points record totals the points of the cards in use
        AppPages.tap(list, "点数记录")
        val total = AppPages.next().findViewById<TextView>(R.id.surplus_point)
        assertTrue(TestServer.settle { total.isShown && total.text.toString() == cards.filter { it.statusId == 1 }.sumOf { it.remainingPoints.toInt() }.toString() })
        AppPages.tap(list, card.description)
        val page = AppPages.next(FragmentContainerActivity::class.java.name)
        val activate = page.findViewById<View>(R.id.activated)
        assertTrue(TestServer.settle { activate.isShown && activate.hasOnClickListeners() })   // the card's data arrived
        Pages.tap(activate)
        assertTrue(TestServer.settle { server(ApiClient.getService().getPointCardDetail(card.userPointCardId)).data.cardInfo.statusId == 1 })
        // in use now: the detail tells the points and days left, and opens the card's points record
        val tip = page.findViewById<TextView>(R.id.top_tip)
        assertTrue(TestServer.settle { tip.isShown && tip.text.toString() == "剩余${card.remainingPoints}点，剩余${card.remainingDays}天" })
        Pages.tap(tip)
        val left = AppPages.next().findViewById<TextView>(R.id.surplus_point)
        assertTrue(TestServer.settle { left.isShown && left.text.toString() == card.remainingPoints })
    }
}
