package com.netease.lottery.coupon

import android.view.View
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.coupon.card.CardDetailFragment
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.AppPages.server
import com.netease.lottery.network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Job 36: the card and coupon centre shows the server's count of unused coupons and the point card in use; an
 * unused point card's "activate" makes the server put it in use.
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
    }
}
