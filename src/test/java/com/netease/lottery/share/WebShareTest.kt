/*
 * Opens two kinds of signed-in web page and calls their JavaScript bridges directly, as the page's
 * script would, then checks the effect: a toast, a started activity, and the script the page is
 * told to run. The first test uses WebShareBridge, registered as "shareUtil"; the second uses the
 * SDK's JsSchemeBridge, registered as "extra", with a "common" invocation named "share". In the
 * JSON, type 2 leads to the WeChat toast and type 1 to the Weibo activity.
 */
package com.netease.lottery.share

import com.netease.lottery.TestServer
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.manager.web.WebPagesTest
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.sdk.web.scheme.JsSchemeBridge
import com.netease.lottery.share.impl.weibo.WeiboResponseActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A page's share button: the SDK stand-ins answer, and the page hears it through its shareCallback. */
@RunWith(RobolectricTestRunner::class)
class WebShareTest {
    /**
     * Runs once before any test. It only reads TestServer.url, so whatever that first read sets up
     * is done before the pages load.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestServer.url
        }
    }

    @Test
    fun sharesFromAPageReachTheStandInsAndAnswerThePage() {
        TestServer.signIn()
        BaseBridgeWebFragment.startWebFragment(RuntimeEnvironment.getApplication(), "", ApiUrls.webBaseUrl + "html/plandetail.html?threadId=40001")
        // openStarted returns a pair; only the web view is used, to reach its JavaScript
        // interfaces through its shadow.
        val (_, web) = WebPagesTest.openStarted()
        val bridge = shadowOf(web).getJavascriptInterface("shareUtil") as WebShareBridge
        // WeChat: the stand-in has no app installed
        bridge.share("""{"type":2,"imageType":0,"title":"方案","content":"推荐","webpageUrl":"${ApiUrls.webBaseUrl}html/plandetail.html?threadId=40001"}""")
        TestServer.settle(300)
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        // Weibo: the share page opens and closes unshared, which the page hears as cancelled (3)
        bridge.share("""{"type":1,"imageType":0,"title":"方案","content":"推荐","webpageUrl":"${ApiUrls.webBaseUrl}html/plandetail.html?threadId=40001"}""")
        TestServer.settle(300)
        // Robolectric records started activities without launching them, so the test takes the
        // recorded intent and builds WeiboResponseActivity from it by hand.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WeiboResponseActivity::class.java.name, intent.component!!.className)
        val weibo = Robolectric.buildActivity(WeiboResponseActivity::class.java, intent).setup()
        // Waits up to 800 ms for the activity to finish on its own, with nothing shared.
        TestServer.settle(800) { weibo.get().isFinishing }
        // The finished activity is then taken through pause, stop and destroy, so its ending
        // reaches the page as the cancelled answer.
        weibo.pause().stop().destroy()
        TestServer.settle(300)
        // lastLoadedUrl holds the last URL passed to loadUrl, here the javascript: call with code
        // 3.
        assertEquals("javascript:shareCallback(3)", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun shareFromAnSdkPageReachesTheStandIn() {
        TestServer.signIn()
        DefaultWebFragment.launch(RuntimeEnvironment.getApplication(), "", ApiUrls.webBaseUrl + "vuehtml/vip")
        val (_, sdkWeb) = WebPagesTest.openStarted()
        val bridge = shadowOf(sdkWeb).getJavascriptInterface("extra") as JsSchemeBridge
        bridge.postInvocation("common", """{"name":"share","params":{"type":2,"imageType":0,"title":"会员","content":"开通会员","webpageUrl":"${ApiUrls.webBaseUrl}vuehtml/vip"},"callbackId":"11"}""")
        TestServer.settle(500)
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
    }
}
