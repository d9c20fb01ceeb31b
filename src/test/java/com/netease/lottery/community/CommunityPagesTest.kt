/*
 * Each test signs in on the test server and opens a page through Pages.open. It reads the page's
 * Compose text through CommunityDetailsTest's nodes and text helpers, and polls with
 * TestServer.settle until the expected strings show. The feed test checks what the follow channel
 * lists and what it leaves out. The profile test clicks the user's topic and checks which page
 * would open, and with which extras.
 */
package com.netease.lottery.community

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.community.details.CommunityDetailsFragment
import com.netease.lottery.community.details.CommunityDetailsTest.Companion.nodes
import com.netease.lottery.community.details.CommunityDetailsTest.Companion.text
import com.netease.lottery.competition.details.fragments.MatchCommunityFragment
import com.netease.lottery.my.my_profile.MyProfileFragment
import com.netease.lottery.network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 28: the community's topic feed (the follow channel) and a user's forum profile. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommunityPagesTest {

    @Test
    fun followFeedShowsTheFollowedExpertsTopics() {
        TestServer.signIn()
        // execute() runs synchronously, so the server holds the follow before the feed page is
        // opened and asks for its topics.
        ApiClient.getService().followUser(30001, "expert").execute()
        // the feed's host (the match page's community tab, which no title list shows), opened by class name
        val page = Pages.open { FragmentContainerActivity.start(it, MatchCommunityFragment::class.java.name, null) }
        // A lambda rather than a value, so every call re-reads the semantics tree and settle sees
        // the page as it is at that moment.
        val texts = { nodes(page.window.decorView).mapNotNull(::text) }
        // expert 30001's topic 9001 only; 9002 is user 20001's own
        assertTrue(texts().toString(), TestServer.settle { texts().containsAll(listOf("我的关注 1", "今晚英超北港联主场怎么看")) })
        // Checked only after settle has seen the followed expert's topic, so the feed has loaded;
        // the absent topic shows that the channel leaves out topics from users not followed.
        assertTrue("西甲金河体育连胜能否继续" !in texts())
    }

    @Test
    fun profileShowsTheUsersTopicAndOpensIt() {
        TestServer.signIn()
        val page = Pages.open { MyProfileFragment.start(it, "20001") }
        val topic = { nodes(page.window.decorView).firstOrNull { text(it) == "西甲金河体育连胜能否继续" } }
        // Waits for the author's name as well as the topic, so the profile's header and its topic
        // list have both loaded before the click.
        assertTrue(TestServer.settle { topic() != null && nodes(page.window.decorView).any { text(it) == "球迷小王" } })
        // The node carrying the title text need not be the clickable one: the walk climbs the
        // parents to the nearest node with an OnClick action, and first() throws if none has one.
        generateSequence(topic()) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The start is recorded on whichever context issued it, so the activity's shadow is asked
        // first and the application's shadow second.
        val next = shadowOf(page).nextStartedActivity ?: shadowOf(page.application).nextStartedActivity
        assertEquals(CommunityDetailsFragment::class.java.name, next.getStringExtra("fragment_name"))
        assertEquals("9002", next.getStringExtra("topic_id"))
    }
}
