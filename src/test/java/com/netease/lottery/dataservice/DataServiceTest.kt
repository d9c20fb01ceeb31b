package com.netease.lottery.dataservice

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.Lottomat.R
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.coupon.trycard.TryCardFragment
import com.netease.lottery.dataservice.CrossTrade.CrossTradeFragment
import com.netease.lottery.dataservice.PayService.PayServiceFragment
import com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage.EloDetailPageFragment
import com.netease.lottery.network.ApiClient
import com.netease.lottery.dataservice.RelotteryIndex.TeamDetail.TeamDetailFragment
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.dataservice.MacauStar.MacauStarFragment
import com.netease.lottery.dataservice.RelotteryIndex.RelotteryIndexFragment
import com.netease.lottery.manager.UserManager
import com.netease.lottery.util.MessageRedirectUtil
import com.netease.lottery.util.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 45: the data-service pages (red index and five-star tabs, trial cards, team detail, cross trade, services) and buying a service from the balance. */
@RunWith(RobolectricTestRunner::class)
class DataServiceTest {

    /** Runs the app's starter from a plain activity and starts the page it asked for. */
    private fun open(start: (Activity) -> Unit): FragmentContainerActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        return Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** The home-team names a page's list shows, scrolled row by row as a user would. */
    private fun homeNames(page: View?): Set<String> {
        val list = page?.findViewById<RecyclerView>(R.id.listView) ?: return emptySet()
        val names = mutableSetOf<String>()
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            TestServer.settle(100)
            for (i in 0 until list.childCount) list.getChildAt(i).findViewById<TextView>(R.id.home_name)?.let { names += it.text.toString() }
        }
        return names
    }

    @Test
    fun redIndexLinkOpensBothTabsWithTheServersMatches() {
        val page = open { MessageRedirectUtil.redirect(it, 27, "") }
        val tabs = page.supportFragmentManager.fragments.filterIsInstance<DataServiceFragment>().single()
            .childFragmentManager.fragments
        val red = tabs.filterIsInstance<RelotteryIndexFragment>().single()
        // sp.json's ELO rows: matches 1001 (北港联 - 西岭竞技) and 1005 (红岩队 - 北港联)
        assertTrue(TestServer.settle { homeNames(red.view).containsAll(listOf("北港联", "红岩队")) })
        // its head's league list and run of hits, and its 开通 bar (signed out: the sign-in), take a tap
        red.requireView().findViewById<RecyclerView>(R.id.listView).scrollToPosition(0)
        TestServer.settle(100)
        assertEquals("开通", red.requireView().findViewById<TextView>(R.id.button).text)
        for (id in listOf(R.id.more_league, R.id.relottery_index_continus_red, R.id.button)) {
            Pages.tap(red.requireView().findViewById(id))
            assertTrue(shadowOf(page).nextStartedActivity != null)
        }
        page.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vViewpager).currentItem = 1
        val star = page.supportFragmentManager.fragments.filterIsInstance<DataServiceFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<MacauStarFragment>().single()
        // its five-star rows: 1001, 1002 (东湾城 - 南山流浪者) and the ended 1005
        assertTrue(TestServer.settle { homeNames(star.view).containsAll(listOf("北港联", "东湾城", "红岩队")) })
    }

    @Test
    fun buyingAServiceIsRefusedBeyondTheBalanceAndPaidFromItOtherwise() {
        TestServer.signIn()
        UserManager.fetchUser()
        assertTrue(TestServer.settle { UserUtils.getUserModel() != null })
        val page = open { DataPayFragment.start(it, true, 3) }
        val products = page.findViewById<RecyclerView>(R.id.recyclerView)
        val buy = page.findViewById<TextView>(R.id.buy)
        assertTrue(TestServer.settle { products.childCount == 2 })
        assertEquals(listOf("7天", "30天"), (0..1).map { products.getChildAt(it).findViewById<TextView>(R.id.tv_date).text.toString() })
        // the 30 days cost 58, the user holds 30: the server refuses, the page offers a recharge
        Pages.tap(products.getChildAt(1))
        TestServer.settle(300)
        Pages.tap(buy)
        assertTrue(TestServer.settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals("金币不足,请充值", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text)
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(page.getString(R.string.open_service), buy.text)
        // the 7 days cost 18: paid, the service is open, the balance left is 12
        Pages.tap(products.getChildAt(0))
        TestServer.settle(300)
        Pages.tap(buy)
        assertTrue(TestServer.settle { buy.text == page.getString(R.string.continue_buy) })
        UserManager.fetchUser()
        assertTrue(TestServer.settle { UserUtils.getUserModel()?.redCurrency?.toInt() == 12 })
        // the five-star tab's expiry row, the renewal's tap, leads to the service's products
        val tabs = open { MessageRedirectUtil.redirect(it, 27, "") }
        tabs.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vViewpager).currentItem = 1
        var renew: View? = null
        assertTrue(TestServer.settle { renew = Pages.all(tabs.window.decorView).firstOrNull { it.id == R.id.expiration_date_layout && it.isShown }; renew != null })
        Pages.tap(renew!!)
        assertEquals(DataPayFragment::class.java.name, shadowOf(tabs).nextStartedActivity.getStringExtra("fragment_name"))
    }

    @Test
    fun tryCardPageListsTheUsersCardsNotYetActivated() {
        TestServer.signIn()
        val page = open { TryCardFragment.start(it) }
        // sp.json's trial cards of user 20001: 3 days of the five-star model, 7 days of the ELO index
        assertTrue(TestServer.settle { Pages.texts(page.window.decorView).containsAll(listOf("3天试用卡", "澳盘欧赔星级模型", "7天试用卡", "ELO指数")) })
    }

    @Test
    fun teamDetailShowsTheTeamsPlayedMatch() {
        val page = open { TeamDetailFragment.start(it, 13, 101) }
        // league 13's ended match 1005: 红岩队 2:2 北港联
        assertTrue(TestServer.settle { Pages.texts(page.window.decorView).containsAll(listOf("红岩队", "2:2", "北港联")) })
    }

    @Test
    fun crossTradeAndServicePagesShowTheServersData() {
        TestServer.signIn()
        // pages no link reaches: opened by class name, as the router would
        val cross = open { FragmentContainerActivity.start(it, CrossTradeFragment::class.java.name, null) }
        assertTrue(TestServer.settle { Pages.texts(cross.window.decorView).containsAll(listOf("北港联", "西岭竞技", "2个方案", "青江队", "1个方案")) })
        val services = open { FragmentContainerActivity.start(it, PayServiceFragment::class.java.name, null) }
        assertTrue(TestServer.settle { Pages.texts(services.window.decorView).containsAll(listOf("澳盘欧赔星级模型", "ELO指数", "交易冷热")) })
    }

    @Test
    fun eloDetailIsLockedUntilTheServiceIsBought() {
        TestServer.signIn()
        // the page the match page's model tab shows (MatchModelAdapter's arguments)
        val detail = { open { FragmentContainerActivity.start(it, EloDetailPageFragment::class.java.name, Bundle().apply { putLong("match_id", 1001) }) } }
        val locked = detail()
        assertTrue(TestServer.settle { "若要继续享受此服务，请开通使用！" in Pages.texts(locked.window.decorView) })
        ApiClient.getService().buyService(703).execute()   // the ELO index, 7 days
        val open = detail()
        // match 1001's ELO ratings: 北港联 1620, 西岭竞技 1540
        assertTrue(TestServer.settle { Pages.texts(open.window.decorView).containsAll(listOf("1620", "1540", "北港联", "西岭竞技")) })
    }
}
