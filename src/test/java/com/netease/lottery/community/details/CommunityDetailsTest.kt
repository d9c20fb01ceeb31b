/*
 * One test opens a topic page from the server's data, likes a comment, and posts a comment through
 * the input dialog, checking each result on the page. The other test builds the image preview
 * directly in a bare activity and drags it sideways by hand-made touch events. Both read the page
 * through the companion's nodes and text helpers, which other test classes also import. Both poll
 * with TestServer.settle rather than assert at once.
 */
package com.netease.lottery.community.details

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The topic page of the community: the server's topic and comments show, a like counts, a posted comment shows; its image preview turns to the next image on a sideways drag. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommunityDetailsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Reads TestServer.url once before any test of the class runs.
            TestServer.url
        }

        /**
         * Depth-first over the view tree: a Compose root contributes its whole unmerged semantics
         * tree, each parent listed before its children. Any other ViewGroup recurses into its
         * children in child order, and a plain view yields an empty list. The search does not
         * continue below a Compose root into views it hosts.
         */
        @OptIn(ExperimentalComposeUiApi::class)
        /** The laid-out Compose nodes (unmerged) of every Compose root under [v]. */
        fun nodes(v: View): List<SemanticsNode> {
            if (v is ViewRootForTest) {
                v.measureAndLayoutForTest()   // a Compose view lays out when it draws, which a test window never does
                val out = ArrayList<SemanticsNode>()
                fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
                walk(v.semanticsOwner.unmergedRootSemanticsNode)
                return out
            }
            return (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } } ?: emptyList()
        }

        /**
         * Joins every piece of the node's Text property into one string. The result is null for
         * nodes with no text, which mapNotNull then drops.
         */
        fun text(n: SemanticsNode): String? = n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
    }

    @Test
    fun topicShowsItsCommentsALikeCountsAPostedCommentShows() {
        TestServer.signIn()
        // launch only records the start on the application, so the next two steps fetch that
        // intent and build the activity through a full setup.
        CommunityDetailsFragment.launch(RuntimeEnvironment.getApplication(), "9001")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val texts = { nodes(root).mapNotNull(::text) }
        assertTrue(texts().toString(), TestServer.settle(5000) { texts().containsAll(listOf("今晚英超北港联主场怎么看", "注意西岭的防反")) })
        // The like of the hot comment 9102 (9 likes): the only clickable "9" on the page
        val like = nodes(root).single { text(it) == "9" && it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Invokes the semantics click directly; no touch event is dispatched.
        like.config[SemanticsActions.OnClick].action!!.invoke()
        // The count goes from 9 to 10 once the like has been sent and the page has been updated.
        assertTrue(texts().toString(), TestServer.settle(5000) { "10" in texts() })
        // A comment: the input bar opens the input dialog; sent, it shows on the page
        nodes(root).single { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { text(it) == "我来说几句" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Gives the input bar's click time to show its dialog before the latest dialog is read.
        TestServer.settle(300)
        val dialog = ShadowDialog.getLatestDialog()
        // Relies on the dialog's layout: its content's first child holds the text field at index 0
        // and the send control at index 1.
        val input = (dialog.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        (input.getChildAt(0) as EditText).setText("北港联两球取胜")
        Pages.tap(input.getChildAt(1))
        // Scrolls the first scrollable node down by 150 pixels, so a new comment lower in the list
        // comes into composition.
        val scrollDown = { nodes(root).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!(0f, 150f) }
        // also() returns the check itself; each failed check scrolls once more before the next
        // poll.
        assertTrue(texts().toString(), TestServer.settle(5000) { ("北港联两球取胜" in texts()).also { if (!it) scrollDown() } })
        // Sending the comment also closes the input dialog.
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun aSidewaysDragOverAnImageTurnsToTheNextOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Two images, starting at index 0, with an empty callback.
        val view = ComposeView(activity).apply { setContent { ImagePreviewScreen(Modifier.fillMaxSize(), listOf("a.png", "b.png"), 0) {} } }
        activity.setContentView(view)
        // Lets the view lay out, so view.height is set before the drag's height is taken from it.
        TestServer.settle(500)
        val y = view.height / 2f
        // Each event has down time 0, the current uptime as its event time, and no meta state.
        val drag = { action: Int, x: Float -> view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0)) }
        drag(MotionEvent.ACTION_DOWN, 260f)
        // Ten moves from 240 down to 60, each after a 20 ms wait: a 200-pixel leftward drag from
        // the 260 press, spread over time so it carries a velocity.
        for (x in 240 downTo 60 step 20) { TestServer.settle(20); drag(MotionEvent.ACTION_MOVE, x.toFloat()) }
        drag(MotionEvent.ACTION_UP, 60f)
        // The position indicator reads 2/2 once the pager has settled on the second image.
        assertTrue(TestServer.settle(1500) { "2/2" in nodes(view).mapNotNull(::text) })
    }
}
