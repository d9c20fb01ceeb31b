/*
 * Drives an AI expert's profile page as a signed-in user with a stored phone number. The test
 * opens the AI service dialog, picks a league and then a match, and creates a plan. It then checks
 * the server's plan list and the detail page that opens for the plan.
 */
package com.netease.lottery.expert.ai_exp_info

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.Lottomat.R
import androidx.fragment.app.FragmentActivity
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoProfileFragment
import com.netease.lottery.expert.ai_exp_info.dialog.AiChooseCompetitionDialog
import com.netease.lottery.network.ApiClient
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 14: an AI expert's page, opened as an expert link of type 3 opens it; ordering a custom plan for a match. */
@RunWith(RobolectricTestRunner::class)
class AiExpertTest {

    /**
     * Flattens a view tree depth-first, with each parent before its children, so that text inside
     * the dialog's window can be searched.
     */
    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    private fun View.tap(text: String) = Pages.tap(this, text)

    @Test
    fun orderingACustomPlanOpensIt() {
        TestServer.signIn()
        PrefUtil.putString(AppCommonUtil.spUserPhoneNum, "13800138001")
        val page = Pages.open { ExpInfoProfileFragment.open(it, 30005L, 3) } as FragmentActivity
        assertTrue(Pages.shows(page, "AI球探"))
        assertTrue(Pages.shows(page, "剩3次"))
        Pages.tap(page.findViewById<View>(R.id.vAiServiceBtn))
        val ai = page.supportFragmentManager.fragments.filterIsInstance<AiExpInfoFragment>().first()
        // Looked up anew on each call, because the dialog fragment exists only after the service
        // button's tap; until then it yields null.
        val dialog = { ai.childFragmentManager.fragments.filterIsInstance<AiChooseCompetitionDialog>().firstOrNull()?.dialog?.window?.decorView }
        // Waits until a shown TextView's text equals the string exactly, so "西甲(1)" has to match
        // the league label including its count.
        val shows = { text: String -> TestServer.settle { dialog()?.all()?.any { it is TextView && it.isShown && it.text == text } == true } }
        assertTrue(shows("西甲(1)"))   // the leagues with matches to come, then a league's matches
        dialog()!!.tap("西甲(1)")
        assertTrue(shows("白石联合"))
        dialog()!!.tap("白石联合")
        Pages.tap(dialog()!!.findViewById<View>(R.id.vCreateScheme))
        assertTrue(TestServer.settle { ShadowToast.getTextOfLatestToast() == "创建方案成功" })
        // the plan is now the user's: the server lists it among the user's custom plans, and its page shows it
        assertEquals(40009L, ApiClient.getApi().getAiSchemeList(30005L, 2).execute().body()!!.data!!.inSaleList!!.single().threadId)
        // The plan page is taken as the next page started from the profile's activity, and is cast
        // so that its fragments can be searched.
        val plan = Pages.next(page) as FragmentActivity
        assertTrue(Pages.shows(plan, "AI定制：白石联合主场"))
        val detail = plan.supportFragmentManager.fragments.filterIsInstance<NewSchemeDetailFragment>().first()
        // Reads the content from the detail fragment's view model rather than from the screen, and
        // compares the loaded scheme's text exactly.
        assertEquals("白石联合主场不败。", detail.viewModel.schemeDetailLiveData.value?.content)
    }
}
