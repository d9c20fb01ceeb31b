/*
 * Sends single bridge messages to in-app web pages and checks the native reaction to each. The
 * reaction shows up as a started intent, a toast, a stored preference, view state, or what the
 * page was sent back. Three helpers share the work: `sdkPage` opens a web SDK page and returns its
 * "extra" bridge, and `prompt` sends a jsbridge call. `toPage` joins the shadow `WebView`'s last
 * evaluated script and last loaded URL, because a reply can arrive by either route. Each test
 * opens its page first and acts on it second, then reads the result after `TestServer.settle`, or
 * uses `settle`'s boolean form with a condition when the effect depends on the server.
 */
package com.netease.lottery.manager.web

import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import android.widget.TextView
import com.netease.lottery.Pages
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.competition.LiveRemind.LiveRemindManager
import com.netease.lottery.event.CloseNumberRechargeEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.PayEvent
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.web.WebPagesTest.Companion.openStarted
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.setting.PersonalSettingActivity
import com.netease.lottery.normal.Dialog.WebDialog
import com.netease.lottery.normal.Dialog.WebDialogFragment
import com.netease.lottery.tcm.TCMWebFragment
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.PrefUtil
import com.netease.lottery.util.SpCache
import com.netease.sdk.web.scheme.JsSchemeBridge
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The bridge handlers of the in-app web pages: each message a page's script sends makes the app act. */
@RunWith(RobolectricTestRunner::class)
class WebProtocolsTest {
    /**
     * This is a getter rather than a stored value, so each read asks Robolectric for the
     * application again.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** An NE web SDK page (DefaultWebFragment) and its bridge. */
    private fun sdkPage(title: String = ""): Triple<FragmentActivity, WebView, JsSchemeBridge> {
        // Every SDK page opened here is the same help URL, and only the title changes: it is empty
        // by default and "帮助中心" in `sdkPageIsToldItsPageInfo`.
        DefaultWebFragment.launch(app, title, ApiUrls.webBaseUrl + "vuehtml/apphelp")
        val (activity, web) = openStarted()
        return Triple(activity, web, shadowOf(web).getJavascriptInterface("extra") as JsSchemeBridge)
    }

    /** The jsbridge page's script: prompt(JSON) with the call. */
    private fun prompt(web: WebView, method: String, params: String = "{}") {
        val result = JsPromptResult(object : JsResult.ResultReceiver { override fun onJsResultComplete(r: JsResult) {} })
        // The id is always "7", which is why `jsBridgePageOnAnotherHostIsNotToldTheLogin` expects
        // `onResult("7",{})`.
        shadowOf(web).webChromeClient.onJsPrompt(web, web.url, """{"method":"$method","params":$params,"id":"7"}""", "", result)
        TestServer.settle(300)
    }

    /** What the native side last handed the page's script. */
    private fun toPage(web: WebView) = "${shadowOf(web).lastEvaluatedJavascript} ${shadowOf(web).lastLoadedUrl}"

    @Test
    fun followExpertAsksForLoginThenFollowsOnTheServer() {
        PrefUtil.putBoolean("push_follow_expert_open_dialog_show", true)
        val (_, web, bridge) = sdkPage()
        // `hasFollow:false` asks for a follow. The user is signed out at this point, so the
        // handler goes to login first instead of calling the server.
        bridge.postInvocation("common", """{"name":"followExpert","params":{"expertId":30002,"hasFollow":false},"callbackId":"3"}""")
        TestServer.settle(300)
        // Only the login page was started at this point; the follow has not happened yet.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        TestServer.signIn()
        // Signing in comes before this event, so that a session is already in place when the
        // handler reacts to the successful login.
        EventBus.getDefault().post(LoginEvent(true))
        assertTrue(TestServer.settle { "关注成功" == ShadowToast.getTextOfLatestToast() })
        // `toPage` doubles as the failure message, so a failed check prints what the page actually
        // received.
        assertTrue(toPage(web), toPage(web).contains("\"hasFollow\":true"))
    }

    @Test
    fun localDataSetOnAJsBridgePageIsReadOnAnSdkPage() {
        // The TCM page speaks the jsbridge style, so it is driven with `prompt` rather than
        // `postInvocation`.
        TCMWebFragment.launch(app, ApiUrls.webBaseUrl + "offline/vip.html")
        val (_, tcm) = openStarted()
        prompt(tcm, "setLocalData", """{"key":"draft","value":"5+3"}""")
        // This second page is opened after the TCM page, so `openStarted` takes the SDK page's
        // intent, which is the newest one left.
        val (_, web, bridge) = sdkPage()
        bridge.postInvocation("common", """{"name":"getLocalData","params":{"key":"draft"},"callbackId":"4"}""")
        TestServer.settle(300)
        // The value "5+3", stored under "draft" by a jsbridge page, comes back through the SDK
        // bridge, so both bridge styles share one store.
        assertTrue(toPage(web), toPage(web).contains("5+3"))
    }

    @Test
    fun closeAndToBalanceOpensTheBalancePageAndCloses() {
        val (activity, _, bridge) = sdkPage()
        bridge.postInvocation("common", """{"name":"closeAndToBalance","params":{},"callbackId":"5"}""")
        TestServer.settle(300)
        // the balance centre (MyMoneyActivity's starter) is the balance web page
        assertEquals(ApiUrls.webBaseUrl + "offline/balance.html", shadowOf(activity).nextStartedActivity.getStringExtra(BaseBridgeWebFragment.KEY_URL))
        // The balance page is started before the activity finishes; both results are checked,
        // since the handler does both.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tcmPageAnswersInitTakesTheBackPressAndFinishCloses() {
        TCMWebFragment.launch(app, ApiUrls.webBaseUrl + "offline/vip.html")
        val (activity, web) = openStarted()
        prompt(web, "init")
        // The reply to "init" must include the screen height the native side reports.
        assertTrue(toPage(web), toPage(web).contains("screenHeight"))
        activity.onBackPressed()
        TestServer.settle(300)
        // The page takes the back press: it is sent `javascript:onBackPressed()` and the activity
        // stays open until the page itself calls "finish".
        assertEquals("javascript:onBackPressed()", shadowOf(web).lastLoadedUrl)
        assertFalse(activity.isFinishing)
        prompt(web, "finish")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun jsBridgePageOnAnotherHostIsNotToldTheLogin() {
        TestServer.signIn()
        // The page is on a host other than `ApiUrls.webBaseUrl`. Even signed in, its "h5Login" is
        // answered with an empty object.
        BaseBridgeWebFragment.startWebFragment(app, "", "https://pages.example/promo.html")
        val (_, other) = openStarted()
        prompt(other, "h5Login")
        assertTrue(toPage(other), toPage(other).contains("onResult(\"7\",{})"))
    }

    @Test
    fun webPopupClosesWhenItsPageFinishes() {
        // A bare `FragmentActivity` is enough to host the pop-up, because `WebDialog` only needs
        // its fragment manager.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = WebDialog(activity.supportFragmentManager, "WebDialog", ApiUrls.webBaseUrl + "offline/vip.html")
        dialog.show()
        TestServer.settle(300)
        assertTrue(dialog.isShowing())
        // The pop-up's `WebView` lives in the dialog's own window, so the search starts from the
        // dialog's decor view, not the activity's.
        prompt(WebPagesTest.findWeb(dialog.dialog!!.window!!.decorView)!!, "finish")
        assertFalse(dialog.isShowing())
    }

    @Test
    fun webPopupComesBackWithOnePageWhenTheActivityIsRecreated() {
        // on rotation the fragment manager rebuilds the pop-up with its one page, and the page's "finish" still closes it
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        WebDialog(controller.get().supportFragmentManager, "WebDialog", ApiUrls.webBaseUrl + "offline/vip.html").show()
        TestServer.settle(300)
        // `recreate()` destroys and rebuilds the activity, so the pop-up has to be fetched again
        // by its tag from the new fragment manager.
        controller.recreate()
        TestServer.settle(300)
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("WebDialog") as WebDialog
        assertTrue(dialog.isShowing())
        // Exactly one page fragment is expected after the rebuild; a count of two would mean the
        // page was added again on top of the restored one.
        assertEquals(1, dialog.childFragmentManager.fragments.count { it is WebDialogFragment })
        prompt(WebPagesTest.findWeb(dialog.dialog!!.window!!.decorView)!!, "finish")
        assertFalse(dialog.isShowing())
    }

    @Test
    fun jsBridgePageSetsTheNativeTitleBar() {
        BaseBridgeWebFragment.startWebFragment(app, "", ApiUrls.webBaseUrl + "offline/vip.html")
        val (activity, web) = openStarted()
        // Only the title is checked, but the whole toolbar object is sent as a page would send it.
        prompt(web, "setToolbar", """{"visible":true,"title":"会员中心","titleColor":"#333333","backgroudColor":"#ffffff"}""")
        assertEquals("会员中心", activity.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun sdkPageHearsOfPaymentsAndAsksForTheUpgradeCheck() {
        val (_, web, bridge) = sdkPage()
        // Posting on the default `EventBus` reaches the open SDK page, which is then sent a script
        // containing "callPayEvent".
        EventBus.getDefault().post(PayEvent(1))
        TestServer.settle(300)
        assertTrue(toPage(web), toPage(web).contains("callPayEvent"))
        bridge.postInvocation("common", """{"name":"updateAppVersion","params":{},"callbackId":"6"}""")
        // the server's version is this one
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "当前为最新版本" })
    }

    @Test
    fun sdkPageHidesItsNavigationBar() {
        val (activity, _, bridge) = sdkPage()
        // The title is set first so the bar is shown, which gives the hide step a visible state to
        // change.
        bridge.postInvocation("common", """{"name":"setTitle","params":{"title":"帮助中心"},"callbackId":"8"}""")
        TestServer.settle(300)
        assertTrue(activity.findViewById<TextView>(R.id.text_title).isShown)
        bridge.postInvocation("common", """{"name":"navHidden","params":{},"callbackId":"9"}""")
        TestServer.settle(300)
        // "navHidden" hides the same `text_title` bar that `setTitle` filled in.
        assertFalse(activity.findViewById<TextView>(R.id.text_title).isShown)
    }

    @Test
    fun cancelAccountPageSignsTheUserOut() {
        // Settings is opened from the signed-in main screen, so its finishing can be checked at
        // the end.
        val settings = AppPages.open(AppPages.startApp()) { PersonalSettingActivity.start(it) }
        Pages.tap(settings.findViewById<View>(R.id.logout_layout))
        // Giving the class name skips any other intents recorded in between and opens the cancel
        // page.
        val page = AppPages.next(FragmentContainerActivity::class.java.name)
        TestServer.settle(300)
        // the cancel page's script, once the account is closed on its side
        prompt(WebPagesTest.findWeb(page.window.decorView)!!, "userClosed")
        // A single "userClosed" call has four effects, each checked: signed out, a toast, the
        // cancel page finished and the settings page finished.
        assertFalse(AppCommonUtil.isLoggedIn())
        assertEquals("账号已成功注销", ShadowToast.getTextOfLatestToast())
        assertTrue("page", page.isFinishing)
        assertTrue("settings", settings.isFinishing)
    }

    @Test
    fun sdkPageIsToldItsPageInfo() {
        val (_, web, bridge) = sdkPage("帮助中心")
        bridge.postInvocation("common", """{"name":"getGalaxyBaseInfo","params":{},"callbackId":"10"}""")
        TestServer.settle(300)
        // `_pt` carries the title the page was launched with, here "帮助中心".
        assertTrue(toPage(web), toPage(web).contains("\"_pt\":\"帮助中心\""))
    }

    @Test
    fun sdkPageIsNotGrantedLocationUnasked() {
        val (_, web, _) = sdkPage()
        var granted: Boolean? = null
        // `granted` stays null if the callback is never called, so `assertEquals(false, granted)`
        // fails both on a grant and on no answer.
        shadowOf(web).webChromeClient.onGeolocationPermissionsShowPrompt("https://pages.example", GeolocationPermissions.Callback { _, allow, _ -> granted = allow })
        assertEquals(false, granted)
    }

    @Test
    fun sdkPageHearsTheNumberRechargeClose() {
        val (_, web, _) = sdkPage()
        EventBus.getDefault().post(CloseNumberRechargeEvent())
        TestServer.settle(300)
        assertTrue(toPage(web), toPage(web).contains("closeNumberRecharge"))
    }

    @Test
    fun sdkPageSetsSoundHomeBetTimeAndSurpriseRemind() {
        val (_, _, bridge) = sdkPage()
        bridge.postInvocation("common", """{"name":"setSoundPlaying","params":{"enable":false},"callbackId":"11"}""")
        bridge.postInvocation("common", """{"name":"setHomeBetTime","params":{"time":1700000000000},"callbackId":"12"}""")
        bridge.postInvocation("common", """{"name":"setLiveRemindSurpriseMatch","params":{"surpriseMatch":1},"callbackId":"13"}""")
        // All three messages are posted before a single settle, so each handler must stand on its
        // own, in any order of completion.
        TestServer.settle(300)
        assertFalse(LiveRemindManager.isSoundPlaying())
        // The default is 0, so a missing write reads as 0 and cannot pass as the expected time.
        assertEquals(1700000000000L, SpCache.getLong("home_bet_time", 0L))
        // `value!!` throws if the surprise-remind setting was never published.
        assertEquals(1, LiveRemindManager.liveRemindData.value!!.surpriseMatch)
    }
}
