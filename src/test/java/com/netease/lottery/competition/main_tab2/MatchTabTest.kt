package com.netease.lottery.competition.main_tab2

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import com.netease.lottery.competition.main_tab2.follow.page_2.CompetitionFollowFragment
import com.netease.lottery.competition.main_tab2.page_2.CompetitionListFragment
import com.netease.lottery.competition.main_tab2.page_2.FootballVH
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.competition.Pages
import com.netease.lottery.galaxy2.list.GalaxyItem
import com.netease.lottery.main.MainActivity
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.TeamModelK
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.main.after.AfterMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Jobs 19-20: the match tab lists the day's matches, the live one with its score, which a server push updates; a match followed from its row is on the followed tab. */
@RunWith(RobolectricTestRunner::class)
class MatchTabTest {

    private fun openMatchTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(TestServer.settle { main.supportFragmentManager.fragments.any { it is AfterMainFragment } })
        Pages.fragment(main, AfterMainFragment::class.java)!!.requireView().findViewById<ViewPager2>(R.id.vViewpager).setCurrentItem(2, false)
        return main
    }

    /** The row of the day's live match (金河体育) under [root], if shown. */
    private fun liveRow(root: View) = Pages.find(root, View::class.java) { v ->
        v.parent is RecyclerView && v.findViewById<TextView>(R.id.mHomeName)?.text?.toString() == "金河体育"
    }

    @Test
    fun footballTabListsTheDaysMatches() {
        val main = openMatchTab()
        // the day's live match heads the list
        assertTrue(TestServer.settle { Pages.texts(main).containsAll(listOf("金河体育", "白石联合", "进行中")) })
        // with its score (1:0)
        val row = liveRow(main.window.decorView)!!
        assertEquals(listOf("1", "0"), listOf(R.id.mHomeScore, R.id.mGuestScore).map { row.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun shownRowIsTimedForExposure() {
        val main = openMatchTab()
        fun list() = Pages.fragment(main, CompetitionListFragment::class.java)?.view
        assertTrue(TestServer.settle { list()?.let { "金河体育" in Pages.texts(it) } == true })
        // the row on screen is being timed, so that its time there is reported when it leaves
        val row = liveRow(list()!!)!!
        assertTrue((row.getTag(R.id.divider) as GalaxyItem).startTime > 0)
    }

    @Test
    fun shownRowIsReportedAfterTheListViewIsRebuilt() {
        // today's list as a page of its own, whose view is rebuilt as when it comes back from the back stack
        val today = Bundle().apply { putInt("match_category", 1); putInt("match_category_position", 1); putLong("time", System.currentTimeMillis()) }
        FragmentContainerActivity.startFromContext(RuntimeEnvironment.getApplication(), CompetitionListFragment::class.java.name, today)
        val opening = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        val list = Pages.fragment(opening.get(), CompetitionListFragment::class.java)!!
        assertTrue(TestServer.settle { liveRow(list.requireView()) != null })
        opening.get().supportFragmentManager.beginTransaction().detach(list).commitNow()
        opening.get().supportFragmentManager.beginTransaction().attach(list).commitNow()
        assertTrue(TestServer.settle { liveRow(list.requireView()) != null })
        TestServer.settle(400)   // on screen longer than the 300 ms a report needs
        // the page leaves: the time its rows were shown is reported, the live match's (1003) with them
        opening.pause()
        assertTrue(ShadowLog.getLogsForTag("Galaxy").any { it.msg.startsWith("event EV ") && Regex("ids=[0-9,]*\\b1003\\b").containsMatchIn(it.msg) })
    }

    @Test
    fun liveScoreChangeShowsOnTheRow() {
        val main = openMatchTab()
        fun score() = liveRow(main.window.decorView)?.let { row -> listOf(R.id.mHomeScore, R.id.mGuestScore).map { row.findViewById<TextView>(it).text.toString() } }
        assertTrue(TestServer.settle { score() == listOf("1", "0") })
        // a goal on the server, pushed once the app's socket has subscribed to the match list's updates
        assertTrue(TestServer.settle(15000) { TestServer.setScore(1003, 2, 0) })
        // the row shows it without a reload
        assertTrue(TestServer.settle { score() == listOf("2", "0") })
    }

    @Test
    fun recycledRowWithoutLiveScoreDropsTheLastMatchsScore() {
        // a live row re-bound (recycled) to a match without live score data no longer shows the live match's status and score
        val main = openMatchTab()
        fun list() = Pages.fragment(main, CompetitionListFragment::class.java)?.view
        assertTrue(TestServer.settle { list()?.let { "金河体育" in Pages.texts(it) } == true })
        val row = liveRow(list()!!)!!
        val holder = (row.parent as RecyclerView).getChildViewHolder(row) as FootballVH
        holder.bindData(AppMatchInfoModel(matchInfoId = 1001L, lotteryCategoryId = 1, matchStatus = 1,
            homeTeam = TeamModelK(teamName = "北港联"), guestTeam = TeamModelK(teamName = "西岭竞技")))
        assertEquals(listOf("", " ", " "), listOf(R.id.mStatus, R.id.mHomeScore, R.id.mGuestScore).map { row.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun followedMatchIsOnTheFollowedTab() {
        TestServer.signIn()
        // the user as the app keeps it after signing in (the main page signs out a user without a phone)
        AppCommonUtil.saveUser(ApiClient.getService().userInfo.execute().body()!!.data)
        val main = openMatchTab()
        assertTrue(TestServer.settle { "金河体育" in Pages.texts(main) })
        val row = Pages.find(main.window.decorView, View::class.java) { v ->
            v.parent is RecyclerView && v.findViewById<TextView>(R.id.mHomeName)?.text?.toString() == "金河体育"
        }!!
        Pages.tap(row.findViewById<ImageView>(R.id.mFollow))
        val followed = TestServer.settle {
            JsonParser.parseString(Pages.server("front/matchInfo/v3/getUserFocusMatch/0/20")).asJsonObject
                .getAsJsonObject("data").getAsJsonArray("followList").any { it.asJsonObject.get("matchInfoId").asLong == 1003L }
        }
        assertTrue(followed)
        Pages.find(main.window.decorView, ViewPager2::class.java) { it.id == R.id.vViewPager }!!.setCurrentItem(0, false)
        assertTrue(TestServer.settle {
            Pages.fragment(main, CompetitionFollowFragment::class.java)?.view?.let { "金河体育" in Pages.texts(it) } == true
        })
    }
}
