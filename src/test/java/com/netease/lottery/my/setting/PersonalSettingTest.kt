/*
 * Tests the personal-info page in two ways. Opened from the settings activity's personal_setting
 * row, it must show the server's nickname and birthday, and exit_account with its confirmation
 * must sign out and close the page. Opened directly, its gender row starts UpdateGenderActivity
 * for a result. Robolectric does not deliver that result by itself, so the test takes the gender
 * page's result code and intent and hands them back with receiveResult.
 */
package com.netease.lottery.my.setting

import android.view.View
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 41: settings -> personal info shows the server's profile; "退出账号" and its confirmation sign out; a gender
 * chosen on the gender page goes to the server and comes back to the profile.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalSettingTest {
    @Test
    fun personalInfoShowsTheProfileAndLogoutSignsOut() {
        val settings = AppPages.open(AppPages.startApp()) { MySettingActivity.start(it) }
        Pages.tap(settings.findViewById<View>(R.id.personal_setting))
        val page = AppPages.next(PersonalSettingActivity::class.java.name)
        val user = server(ApiClient.getService().getUserInfo()).data
        // The nickname is waited for because the profile loads asynchronously; the birthday is
        // read once it has appeared, without a wait of its own.
        assertTrue(TestServer.settle { page.findViewById<TextView>(R.id.nickname_text).text.toString() == user.nickname })
        assertEquals(user.birthdayStr, page.findViewById<TextView>(R.id.birthday_text).text.toString())

        Pages.tap(page.findViewById<View>(R.id.exit_account))
        AppPages.confirm()
        // Sign-out is checked right after the confirmation with no settle, so it must take effect
        // synchronously.
        assertFalse(AppCommonUtil.isLoggedIn())
        assertTrue(page.isFinishing)
    }

    @Test
    fun chosenGenderReachesTheServerAndTheProfile() {
        val page = AppPages.open(AppPages.startApp()) { PersonalSettingActivity.start(it) }
        val gender = page.findViewById<TextView>(R.id.gender_text)
        assertTrue(TestServer.settle { gender.text.toString() == "女" })   // users.json: gender 1
        Pages.tap(page.findViewById<View>(R.id.gender_layout))
        // Peeking leaves the started intent in place for AppPages.next and keeps the request
        // intent, which receiveResult needs later.
        val asked = shadowOf(page).peekNextStartedActivityForResult().intent
        val choose = AppPages.next(UpdateGenderActivity::class.java.name)
        AppPages.tap(choose, "男")
        assertTrue(choose.isFinishing)
        // Without this hand-back the personal page never learns the choice, and neither the server
        // update nor the label change would follow.
        shadowOf(page).receiveResult(asked, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        // Choosing 男 must store gender 0 on the server, where the profile started at 1, shown as
        // 女.
        assertTrue(TestServer.settle { server(ApiClient.getService().getUserInfo()).data.gender == 0 })
        assertTrue(TestServer.settle { gender.text.toString() == "男" })
    }
}
