package com.netease.lottery.competition.main_tab2

import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.R
import com.netease.lottery.TestServer
import com.netease.lottery.competition.Pages
import com.netease.lottery.main.MainActivity
import com.netease.lottery.main.after.AfterMainFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 19: the match tab lists the day's matches. */
@RunWith(RobolectricTestRunner::class)
class MatchTabTest {

    private fun openMatchTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(TestServer.settle { main.supportFragmentManager.fragments.any { it is AfterMainFragment } })
        Pages.fragment(main, AfterMainFragment::class.java)!!.requireView().findViewById<ViewPager2>(R.id.vViewpager).setCurrentItem(2, false)
        return main
    }

    @Test
    fun footballTabListsTheDaysMatches() {
        val main = openMatchTab()
        // the day's live match heads the list
        assertTrue(TestServer.settle { Pages.texts(main).containsAll(listOf("金河体育", "白石联合", "进行中")) })
    }
}
