package com.netease.lottery.competition.details

import android.widget.EditText
import android.view.View
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.competition.Pages
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Jobs 23-24: a match's page shows its score header; a text sent in its chat room reaches the room on the server. */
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
    fun sentChatMessageReachesTheRoom() {
        TestServer.signIn()
        CompetitionMainFragment.start(RuntimeEnvironment.getApplication(), 1001L, 0)
        val page = Pages.openStarted()
        val open = TestServer.settle(10000) { Pages.fragment(page, ChatFragment::class.java)?.view != null }
        assertTrue(open)
        val chat = Pages.fragment(page, ChatFragment::class.java)!!.requireView()
        TestServer.settle(1000)
        chat.findViewById<EditText>(R.id.mContent).setText("hello room")
        chat.findViewById<View>(R.id.mSend).performClick()
        val sent = TestServer.settle { "hello room" in Pages.server("front/pushChat/message/history?chatId=1001") }
        assertTrue(sent)
    }
}
