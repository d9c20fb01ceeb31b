package com.netease.lottery.competition.details

import android.widget.EditText
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.competition.Pages
import com.netease.lottery.competition.details.fragments.chat.ChatBeforeFragment
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.competition.details.fragments.chat.game.GameBeforeFragment
import com.netease.lottery.model.CompetitionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 23-24: a match's page shows its score header; its chat room shows the earlier messages, and a text sent there shows and reaches the room on the server. */
@RunWith(RobolectricTestRunner::class)
class MatchDetailTest {

    @Test
    fun matchPageShowsBothTeams() {
        CompetitionMainFragment.start(RuntimeEnvironment.getApplication(), 1001L, 0)
        val page = Pages.openStarted()
        val shown = TestServer.settle(10000) { listOf("北港联", "西岭竞技").all { team -> Pages.texts(page).any { team in it } } }
        assertTrue(shown)
    }

    @Test
    fun dataLinkOpensTheDataTab() {
        // match 1004 has no jcNum, so its page has the four tabs 聊天室 直播 数据 情报; page code 1 asks for 数据
        CompetitionMainFragment.start(RuntimeEnvironment.getApplication(), 1004L, 1)
        val pager = Pages.openStarted().findViewById<ViewPager2>(R.id.view_Pager)
        assertTrue(TestServer.settle { pager.adapter != null })
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun preChatFollowAnswersAfterItsViewIsRebuilt() {
        TestServer.signIn()
        FragmentContainerActivity.startFromContext(RuntimeEnvironment.getApplication(), ChatBeforeFragment::class.java.name, null)
        val page = Pages.openStarted()
        ViewModelProvider(page)[CompetitionMainVM::class.java].competitionLiveData.value = CompetitionModel(matchInfoId = 1001L, follower = 210)
        val before = Pages.fragment(page, ChatBeforeFragment::class.java)!!
        page.supportFragmentManager.beginTransaction().detach(before).commitNow()   // back from the back stack: a new view
        page.supportFragmentManager.beginTransaction().attach(before).commitNow()
        val follow = before.requireView().findViewById<TextView>(R.id.follow)
        Pages.tap(follow)
        assertTrue(TestServer.settle { follow.isEnabled && follow.text == "已关注" })
    }

    @Test
    fun preChatCountdownRestartsFromTheNewTimeLeftAfterItsViewIsRebuilt() = countdownRestartsAfterTheViewIsRebuilt(ChatBeforeFragment::class.java)

    @Test
    fun preGameCountdownRestartsFromTheNewTimeLeftAfterItsViewIsRebuilt() = countdownRestartsAfterTheViewIsRebuilt(GameBeforeFragment::class.java)

    /** A rebuilt [pageClass] view (pre-chat or pre-game) counts down from the time left the model now gives, not from the first view's. */
    private fun countdownRestartsAfterTheViewIsRebuilt(pageClass: Class<out Fragment>) {
        FragmentContainerActivity.startFromContext(RuntimeEnvironment.getApplication(), pageClass.name, null)
        val opening = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).create()
        val hour = 3600_000L
        val model = CompetitionModel(matchInfoId = 1001L, sysTime = 1_000_000L, matchTimeMill = 1_000_000L + 5 * hour + hour / 2)   // 5:30 left
        ViewModelProvider(opening.get())[CompetitionMainVM::class.java].competitionLiveData.value = model   // loaded before the view shows
        val page = opening.start().postCreate(null).resume().visible().get()
        val before = Pages.fragment(page, pageClass)!!
        fun hours() = Pages.texts(before.requireView().findViewById(R.id.vSchemeCountDown)).firstOrNull()
        assertTrue(TestServer.settle { hours() == "05" })
        model.matchTimeMill -= 2 * hour   // the match now starts two hours earlier: 3:30 left
        page.supportFragmentManager.beginTransaction().detach(before).commitNow()   // back from the back stack: a new view
        page.supportFragmentManager.beginTransaction().attach(before).commitNow()
        assertTrue(TestServer.settle { hours() == "03" })
    }

    @Test
    fun chatRoomShowsHistoryAndASentMessage() {
        TestServer.signIn()
        CompetitionMainFragment.start(RuntimeEnvironment.getApplication(), 1001L, 0)
        val page = Pages.openStarted()
        assertTrue(TestServer.settle(10000) { Pages.fragment(page, ChatFragment::class.java)?.view != null })
        // the user opens the chat room's tab: the room's earlier messages show, each after its speaker's name
        Pages.tap(Pages.find(page.findViewById(R.id.vMagicIndicator), TextView::class.java) { it.text == "聊天室" }!!)
        val chat = Pages.fragment(page, ChatFragment::class.java)!!.requireView()
        assertTrue(TestServer.settle {
            Pages.texts(chat).let { t -> listOf("老球迷：今晚北港联主场能赢吗", "西岭死忠：西岭客场不怕").all { m -> t.any { it.endsWith(m) } } }
        })
        // the room's welcome tip, from its config, is the first row
        assertEquals("欢迎来到聊天室，请文明发言，理性看球", Pages.texts(chat.findViewById(R.id.mRecyclerView)).first())
        assertEquals("球迷小王", chat.findViewById<TextView>(R.id.vNormalType).text.toString())   // the room's user reached the identity switch
        // a touch on an option's word switches to it: the whole row takes it
        Pages.tap(chat.findViewById<View>(R.id.vSwitchUserLayout))
        TestServer.settle(100)
        val switch = chat.findViewById<View>(R.id.vSwitchUserView)
        val word = switch.findViewById<View>(R.id.vNormalTypeLabel)
        val w = IntArray(2).also(word::getLocationInWindow)
        val s = IntArray(2).also(switch::getLocationInWindow)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {   // at the word's middle
            switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, w[0] - s[0] + word.width / 2f, w[1] - s[1] + word.height / 2f, 0))
        }
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "您当前为普通模式" })
        chat.findViewById<EditText>(R.id.mContent).setText("hello room")
        Pages.tap(chat.findViewById<View>(R.id.mSend))
        assertTrue(TestServer.settle { "hello room" in Pages.server("front/pushChat/message/history?chatId=1001") })
        assertTrue(TestServer.settle { Pages.texts(chat).any { it.endsWith("：hello room") } })
        // a tap on another speaker's name offers to call or hide them
        val row = Pages.find(chat, TextView::class.java) { it.text.endsWith("老球迷：今晚北港联主场能赢吗") }!!
        val at = row.text.indexOf("老球迷") + 1
        val x = row.layout.getPrimaryHorizontal(at) + row.totalPaddingLeft
        val y = row.layout.getLineTop(row.layout.getLineForOffset(at)) + row.totalPaddingTop + 2f
        val tapName = { for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)) }
        tapName()
        val popup = { shadowOf(page.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.let { Pages.texts(it) } }
        assertTrue(TestServer.settle { popup()?.contains("查看详情") == true })
        assertEquals(listOf("呼叫TA", "屏蔽本场", "查看详情"), popup())
        // hidden for this match, a tap on their name says so instead
        com.netease.lottery.Pages.tap(shadowOf(page.application).latestPopupWindow!!.contentView, "屏蔽本场")
        com.netease.lottery.Pages.tap(ShadowDialog.getLatestDialog().window!!.decorView, "确认")
        TestServer.settle(1000)
        tapName()
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "已经屏蔽该用户" })
    }
}
