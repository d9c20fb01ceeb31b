/*
 * Starts the main screen signed out, switches it into review mode through `SwitchManager` and
 * waits for `BeforeMainFragment` to become visible. It then taps the fourth tab and compares every
 * visible text on `MyFragmentBefore` with a fixed list, in order. The login entry is tapped last,
 * and the test checks that the login activity was started.
 */
package com.netease.lottery.my

import android.view.ViewGroup
import com.flyco.tablayout.CommonTabLayout
import com.netease.lottery.Pages
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.main.MainActivity
import com.netease.lottery.main.before.BeforeMainFragment
import com.netease.lottery.manager.SwitchManager
import com.netease.lottery.util.SystemUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 33: the review mode's My tab shows a signed-out user its entries and the installed version; "登录 | 注册" opens login. */
@RunWith(RobolectricTestRunner::class)
class MyBeforeTest {
    @Test
    fun reviewModeMyTabOffersLoginAndSettings() {
        // No sign-in is done before this, so the My tab shows its signed-out entries.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.settle(1000)
        SwitchManager.channelLiveData.value = true   // review mode, as a channel switch other than 0 sets it
        // The fragment is looked up again on each poll, because it only appears once review mode
        // has taken effect.
        assertTrue(TestServer.settle { AppPages.find(main.supportFragmentManager, BeforeMainFragment::class.java)?.isVisible == true })
        val bar = AppPages.find(main.supportFragmentManager, BeforeMainFragment::class.java)!!.requireView()
            .findViewById<CommonTabLayout>(R.id.vTabLayout)
        // The tab views sit inside the tab layout's first child; index 3 is the fourth tab, the My
        // tab.
        Pages.tap((bar.getChildAt(0) as ViewGroup).getChildAt(3))
        TestServer.settle(500)

        val page = AppPages.find(main.supportFragmentManager, MyFragmentBefore::class.java)!!.requireView()
        // The list is compared in exact order, and the version entry is shown as its own text,
        // read from `SystemUtil.getVersionName()`.
        assertEquals(listOf("登录 | 注册", "个人设置", "推送设置", "当前版本", SystemUtil.getVersionName(), "关于"), AppPages.texts(page))
        AppPages.tap(page, "登录 | 注册")
        // The login page is judged by the component of the first intent recorded after the tap.
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
