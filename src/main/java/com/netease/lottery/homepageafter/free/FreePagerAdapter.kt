/*
 * Supplies the pages of the free section's pager. The title list fixes how many pages exist, and
 * createFragment builds the fragment for each position. Every page gets the parent page's link
 * info. A third page exists only when the league-match switch is on and its title is non-null.
 */
package com.netease.lottery.homepageafter.free

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.homepageafter.free.freeproject.FreeProjectFragment
import com.netease.lottery.homepageafter.free.plan.PlanListFragment
import com.netease.lottery.homepageafter.free.pre_expert.PreExpertFragment
import com.netease.lottery.manager.SwitchManager

class FreePagerAdapter(fragment: FreeFragment) : BaseFragmentStateAdapter(fragment) {

    private val parentPage: FreeFragment = fragment

    /**
     * Built once, on first access, so a later change to the switch does not change the page count.
     */
    val titles by lazy {
        ArrayList<String>().apply {
            add("免费方案")
            add("预选专家")
            if (SwitchManager.isLeagueMatchCmsDocEnabled) {
                SwitchManager.leagueMatchCmsDoc?.let { add(it) }
            }
        }
    }

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun getItemTag(position: Int): String {
        // Positions outside the list get an empty tag instead of throwing.
        return titles.getOrNull(position) ?: ""
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: BaseFragment
        val bundle = Bundle()
        when (position) {
            0 -> {
                fragment = FreeProjectFragment()
            }
            1 -> {
                fragment = PreExpertFragment()
            }
            2 -> {
                fragment = PlanListFragment()
                // Only the third page gets a "type" argument, and its value is "2".
                bundle.putString("type", "2")
            }
            else -> fragment = FreeProjectFragment()
        }
        bundle.putSerializable("LINK_INFO", parentPage.pageInfo.createLinkInfo())
        fragment.arguments = bundle
        return fragment
    }

    fun updateFreeTabTitle(count: Int) {
        // Rewrites only the stored first title. A count of 5 adds "(5)" to the base title, and 0
        // leaves the base title bare.
        titles[0] = "免费方案" + if (count == 0) "" else "($count)"
    }
}
