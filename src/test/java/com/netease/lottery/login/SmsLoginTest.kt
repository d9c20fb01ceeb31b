package com.netease.lottery.login

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.netease.lottery.Pages
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.my.AppPages
import com.netease.lottery.my.AppPages.server
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Job 34. The login page's SMS sign-in goes through the passport SDK, whose stand-in answers "not signed in":
 * the page shows the refusal and nobody is signed in. Phone binding is the app server's own SMS flow: the
 * server sends a code (data rule: the number's last 6 digits) and binds the number it was sent to; a wrong code is
 * refused with the server's message and binds nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {
    @Test
    fun passportSmsSignInIsRefused() {
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        page.findViewById<CheckBox>(R.id.is_agree).isChecked = true
        page.findViewById<EditText>(R.id.phone_num_et).setText("13800138001")
        page.findViewById<EditText>(R.id.phone_pw_et).setText("138001")
        Pages.tap(page.findViewById<View>(R.id.login))
        val error = page.findViewById<TextView>(R.id.phoneNum_password_error_tv)
        assertTrue(TestServer.settle { error.text.toString() == "登录失败" })   // the passport's refusal, shown on the page
        assertFalse(AppCommonUtil.isLoggedIn())
    }

    @Test
    fun bindPhoneSendsACodeAndBindsTheNumber() {
        val page = bindWithCode("13900139002", "139002")
        assertTrue(TestServer.settle { page.isFinishing })
        assertEquals("13900139002", server(ApiClient.getService().getUserInfo()).data.phone)
    }

    @Test
    fun bindPhoneWithAWrongCodeIsRefused() {
        val page = bindWithCode("13700137003", "000000")
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "验证码错误" })   // the server's refusal
        assertFalse(page.isFinishing)
        assertNotEquals("13700137003", server(ApiClient.getService().getUserInfo()).data.phone)
    }

    private fun bindWithCode(phone: String, code: String): Activity {
        val page = AppPages.open(AppPages.startApp()) { BindPhoneFragment.start(it, null) }
        page.findViewById<EditText>(R.id.mPhoneNumberEdit).setText(phone)
        Pages.tap(page.findViewById<View>(R.id.mGetCode))
        val getCode = page.findViewById<TextView>(R.id.mGetCode)
        assertTrue(TestServer.settle { getCode.text.endsWith("s") })   // the server sent it: the countdown runs
        page.findViewById<EditText>(R.id.mPhoneCode).setText(code)
        Pages.tap(page.findViewById<View>(R.id.mBindPhone))
        return page
    }
}
