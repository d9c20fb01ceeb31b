/*
 * Opens the league database by class name with a title bar and waits for two leagues from the
 * server. It then taps the search entry, which starts a second page. On that page it types a
 * single character through the semantics SetText action and clicks the search button, then expects
 * a league that was not shown before.
 */
package com.netease.lottery.competition.database_page

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.community.details.CommunityDetailsTest.Companion.nodes
import com.netease.lottery.community.details.CommunityDetailsTest.Companion.text
import com.netease.lottery.competition.Pages
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Job 26: the league database lists the server's leagues; its search finds a league by part of its name. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DatabaseTest {

    @Test
    fun leaguesShowAndSearchFindsALeague() {
        // reached only by the router: opened by its class name, as a router would
        FragmentContainerActivity.start(RuntimeEnvironment.getApplication(), DatabaseMainFragment::class.java.name,
            Bundle().apply { putBoolean("hasTitleBar", true) })
        val page = Pages.openStarted()
        val texts = { nodes(page.window.decorView).mapNotNull(::text) }
        // Waits until both leagues from the server's list have been composed.
        assertTrue(texts().toString(), TestServer.settle { texts().containsAll(listOf("英超", "西甲")) })
        Pages.tap(page.findViewById<android.view.View>(R.id.vSearch))
        // The search opens as a new started activity, built here in the same way as the first
        // page.
        val search = Pages.openStarted().window.decorView
        TestServer.settle(500)
        // Before any search the result league is absent, so its later appearance comes from the
        // search.
        assertTrue(nodes(search).none { text(it) == "中超" })
        // The first node taking SetText is taken to be the search field; the one-character text is
        // a part of the league's name.
        nodes(search).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("中"))
        TestServer.settle(200)
        // The button is the clickable node whose child carries the search label; its click is
        // invoked directly.
        nodes(search).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { text(it) == "搜索" } }
            .config[SemanticsActions.OnClick].action!!()
        assertTrue(TestServer.settle { nodes(search).any { text(it) == "中超" } })
    }
}
