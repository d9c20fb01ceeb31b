/*
 * Checks that an in-app web page's script can drive native screens through both bridge styles the
 * app uses. The app's own starter is called first, and it only records an intent. `openStarted`
 * then takes that intent from Robolectric, builds the `FragmentContainerActivity` it names and
 * searches the view tree for the `WebView`. A jsbridge page is driven by handing its chrome client
 * a `prompt` whose message is JSON with method, params and id. A web SDK page is driven through
 * the `JsSchemeBridge` registered as "extra", with JSON holding name, params and callbackId.
 * `WebProtocolsTest` reuses `openStarted` and `findWeb` from the companion object.
 */
package com.netease.lottery.manager.web

import android.view.View
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.sdk.web.scheme.JsSchemeBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** In-app web pages: what a page's script hands each bridge makes the native side act. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    /**
     * Kept in the companion object so that `WebProtocolsTest` can import `openStarted` and call
     * `findWeb` without an instance of this class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Reading `TestServer.url` is the whole of the per-class setup; the value is thrown
            // away, so only the act of reading it matters.
            TestServer.url
        }

        /** The page the app's starter opened, shown in FragmentContainerActivity, and its web view. */
        fun openStarted(): Pair<FragmentContainerActivity, WebView> {
            // `nextStartedActivity` removes and returns the oldest intent Robolectric recorded, so
            // this must run right after the starter, before anything else starts an activity.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
            TestServer.settle(300)
            // The `!!` fails the test here if the opened page holds no `WebView` anywhere in its
            // tree.
            return activity to findWeb(activity.window.decorView)!!
        }

        /**
         * This is a depth-first, pre-order search that returns the first `WebView` met, trying
         * children in index order. A `WebView` is returned before its own children are looked at.
         */
        fun findWeb(v: View): WebView? =
            v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWeb(g.getChildAt(it)) } }
    }

    @Test
    fun jsBridgePageOpensTheNativeSchemePage() {
        // The starter is given the title "我的订单" and a page under `ApiUrls.webBaseUrl`, and it
        // records the intent that `openStarted` picks up.
        BaseBridgeWebFragment.startWebFragment(RuntimeEnvironment.getApplication(), "我的订单", ApiUrls.webBaseUrl + "offline/order.html")
        val (_, web) = openStarted()
        // The page's script: prompt(JSON) with the bridge call
        val result = JsPromptResult(object : JsResult.ResultReceiver { override fun onJsResultComplete(r: JsResult) {} })
        // The reply receiver does nothing, so any answer to the prompt is dropped; the test judges
        // only by the activity the bridge starts.
        shadowOf(web).webChromeClient.onJsPrompt(web, web.url, """{"method":"openNativeActivity","params":{"type":1,"param":"40001"},"id":"1"}""", "", result)
        TestServer.settle(300)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The native page is hosted in `FragmentContainerActivity`, so it is identified by the
        // "fragment_name" extra rather than by its activity class.
        assertEquals(NewSchemeDetailFragment::class.java.name, next.getStringExtra("fragment_name"))
    }

    @Test
    fun webSdkPageSetsItsTitleAndCloses() {
        DefaultWebFragment.launch(RuntimeEnvironment.getApplication(), "", ApiUrls.webBaseUrl + "vuehtml/apphelp")
        val (activity, web) = openStarted()
        // The cast throws if the interface named "extra" is not a `JsSchemeBridge`, which makes
        // the test fail at once.
        val bridge = shadowOf(web).getJavascriptInterface("extra") as JsSchemeBridge
        bridge.postInvocation("common", """{"name":"setTitle","params":{"title":"帮助中心"},"callbackId":"1"}""")
        TestServer.settle(300)
        // SDK pages show their title in `R.id.text_title`, a different view from the jsbridge
        // page's `R.id.title`.
        assertEquals("帮助中心", activity.findViewById<TextView>(R.id.text_title).text.toString())
        bridge.postInvocation("common", """{"name":"closeWebView","params":{},"callbackId":"2"}""")
        TestServer.settle(300)
        // The SDK page's "closeWebView" closes the web view by finishing the whole hosting
        // activity.
        assertTrue(activity.isFinishing)
    }
}
