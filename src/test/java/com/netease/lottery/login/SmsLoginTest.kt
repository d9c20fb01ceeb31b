package com.netease.lottery.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.flyco.tablayout.CommonTabLayout
import com.netease.lottery.R
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.main.after.AfterMainFragment
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.AppPages.find
import com.netease.lottery.my.AppPages.server
import com.netease.lottery.my.MyFragment
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Job 34: sign-in by SMS code on the login page. The passport stand-in sends the code (its rule: the number's last
 * 6 digits) and signs the number in; the server's user/init answers that passport's user: 13800138001 is the data
 * folder's user 20001, a new number is a new user without a phone, who binds one with the server's own SMS code.
 */
@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {
    @Test
    fun theRightCodeSignsInAndTheMyPageShowsTheUser() {
        val main = AppPages.startApp(signedIn = false)
        assertTrue(TestServer.settle(10000) { find(main.supportFragmentManager, AfterMainFragment::class.java)?.view != null })
        val tabs = find(main.supportFragmentManager, AfterMainFragment::class.java)!!.requireView()
            .findViewById<CommonTabLayout>(R.id.vTabLayout)
        Pages.tap((tabs.getChildAt(0) as ViewGroup).getChildAt(4))
        assertTrue(TestServer.settle { find(main.supportFragmentManager, MyFragment::class.java)?.view != null })
        val my = find(main.supportFragmentManager, MyFragment::class.java)!!.requireView()
        AppPages.tap(my, "登录 | 注册")

        val page = signIn(AppPages.next(LoginActivity::class.java.name), "13800138001", "138001")
        assertTrue(TestServer.settle { page.isFinishing })
        val user = server(ApiClient.getService().getUserInfo()).data   // the session sign-in left is that user
        assertEquals(20001L, user.userId)
        assertTrue(TestServer.settle { my.findViewById<TextView>(R.id.name).text.toString() == user.nickname &&
            my.findViewById<TextView>(R.id.balance_num).text.toString() == "30 红币" })
    }

    @Test
    fun aWrongCodeIsRefusedOnThePage() {
        val page = signIn(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), "13800138001", "000000")
        val error = page.findViewById<TextView>(R.id.phoneNum_password_error_tv)
        assertTrue(TestServer.settle { error.visibility == View.VISIBLE && error.text.toString() == "登录失败" })
        assertFalse(AppCommonUtil.isLoggedIn())
    }

    @Test
    fun anAccountSignsInWithItsPassword() {   // e-mail mode: the session is the passport id and its AES token
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        Pages.tap(page.findViewById<View>(R.id.is_agree))
        Pages.tap(page.findViewById<View>(R.id.switch_login_type_layout))
        TestServer.settle(600)
        page.findViewById<EditText>(R.id.et_name).setText("13800138001")
        page.findViewById<EditText>(R.id.et_pw).setText("138001")
        Pages.tap(page.findViewById<View>(R.id.login))
        assertTrue(TestServer.settle { page.isFinishing })
        assertEquals(20001L, server(ApiClient.getService().getUserInfo()).data.userId)
    }

    @Test
    fun aNewNumberBindsItsPhone() {
        val bind = bindWithCode("13900139002", "139002")
        assertTrue(TestServer.settle { bind.isFinishing })
        assertEquals("13900139002", server(ApiClient.getService().getUserInfo()).data.phone)
        assertEquals("13900139002", AppCommonUtil.getPhone())
    }

    @Test
    fun bindingWithAWrongCodeIsRefused() {
        val bind = bindWithCode("13700137003", "000000")
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "验证码错误" })   // the server's refusal
        assertFalse(bind.isFinishing)
        assertNull(server(ApiClient.getService().getUserInfo()).data.phone)
    }

    @Test
    fun weChatWithoutTheAppShowsTheAppsOwnText() {   // the authorizer's own code (400) passed on through URSOauth
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        Pages.tap(page.findViewById<View>(R.id.is_agree))
        // URSOauth drops a start within 3 s of the last one, or of boot (its clock reads 0 for a channel never started)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Pages.tap(page.findViewById<View>(R.id.login_weixin))
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == page.getString(R.string.WX_NOT_INSTALLED) })
    }

    /** Asks for the code for [phone] on the login page, then signs in with [code]. */
    private fun signIn(page: Activity, phone: String, code: String): Activity {
        Pages.tap(page.findViewById<View>(R.id.is_agree))
        page.findViewById<EditText>(R.id.phone_num_et).setText(phone)
        Pages.tap(page.findViewById<View>(R.id.countdown_tv))
        val getCode = page.findViewById<TextView>(R.id.countdown_tv)
        assertTrue(TestServer.settle { getCode.text.endsWith("s") })   // the passport sent it: the countdown runs
        page.findViewById<EditText>(R.id.phone_pw_et).setText(code)
        Pages.tap(page.findViewById<View>(R.id.login))
        return page
    }

    /** Signs a new number in (the page sends its user to bind a phone), then binds [phone] with [code]. */
    private fun bindWithCode(phone: String, code: String): Activity {
        signIn(Robolectric.buildActivity(LoginActivity::class.java).setup().get(), phone, phone.takeLast(6))
        assertTrue(TestServer.settle { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })
        val page = AppPages.next(FragmentContainerActivity::class.java.name)
        page.findViewById<EditText>(R.id.mPhoneNumberEdit).setText(phone)
        Pages.tap(page.findViewById<View>(R.id.mGetCode))
        val getCode = page.findViewById<TextView>(R.id.mGetCode)
        assertTrue(TestServer.settle { getCode.text.endsWith("s") })   // the server sent it: the countdown runs
        page.findViewById<EditText>(R.id.mPhoneCode).setText(code)
        Pages.tap(page.findViewById<View>(R.id.mBindPhone))
        return page
    }
}
