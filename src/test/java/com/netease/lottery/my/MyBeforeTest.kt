package com.netease.lottery.my

import android.view.View
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.my.setting.MyPushActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 33: the review-mode My page asks a signed-out user to sign in and opens the push settings. */
@RunWith(RobolectricTestRunner::class)
class MyBeforeTest {
    @Test
    fun signedOutMyPageOffersLoginAndOpensPushSettings() {
        val page = AppPages.open { FragmentContainerActivity.start(it, MyFragmentBefore::class.java.name, null) }
        TestServer.settle(300)
        val name = page.findViewById<TextView>(R.id.name)
        assertEquals("登录 | 注册", name.text.toString())
        val started = shadowOf(RuntimeEnvironment.getApplication())
        name.performClick()
        assertEquals(LoginActivity::class.java.name, started.nextStartedActivity.component!!.className)
        page.findViewById<View>(R.id.vPushSetting).performClick()
        assertEquals(MyPushActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }
}
