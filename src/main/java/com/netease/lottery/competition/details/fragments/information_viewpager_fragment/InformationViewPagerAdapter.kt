/*
 * Supplies the two pages of a match information pager: an event report page and a lineup page.
 * Both pages load web URLs built from ApiUrls.webBaseUrl and the match id. The tab titles decide
 * the page count and the item tags. The page fragments are built once, lazily, so the order of the
 * titles must match the order in createFragments.
 */
package com.netease.lottery.competition.details.fragments.information_viewpager_fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeNestedScrollWebFragment
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.competition.details.fragments.CompetitionWebFragment

class InformationViewPagerAdapter(
    fragment: BaseFragment,
    private val matchId: Long
) :
    BaseFragmentStateAdapter(fragment) {


    /**
     * The size of this list is the page count, so the two titles give positions 0 and 1.
     */
    val tabTitles: List<String> by lazy {
        mutableListOf("事件", "阵容")
    }

    val fragmentList: List<BaseFragment> by lazy {
        createFragments()
    }

    private fun createFragments(): List<BaseFragment> {
        val list: MutableList<BaseFragment> = mutableListOf()

        // Page 0 uses a nested-scroll web fragment with its title bar gone. For match id 123, its
        // URL is webBaseUrl + "vuehtml/report/123".
        list.add(
            BaseBridgeNestedScrollWebFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        BaseBridgeWebFragment.KEY_URL,
                        ApiUrls.webBaseUrl + "vuehtml/report/" + matchId
                    )
                    putBoolean(BaseBridgeWebFragment.webTitleBarGoneKey, true)
                }
            }
        )
        // Page 1 also carries the host fragment's link info and the raw match id, and loads the
        // same base URL with "vuehtml/lineup/" in place of "vuehtml/report/".
        list.add(
            CompetitionWebFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("LINK_INFO", fragment.pageInfo.createLinkInfo())
                    putString(
                        BaseBridgeWebFragment.KEY_URL,
                        ApiUrls.webBaseUrl + "vuehtml/lineup/" + matchId
                    )
                    putLong("match_id", matchId)
                }
            }
        )

        return list
    }

    /**
     * The tab title doubles as the item tag, so each position gets a distinct tag only while the
     * titles differ.
     */
    override fun getItemTag(position: Int): String {
        return tabTitles[position]
    }

    override fun getItemCount(): Int {
        return tabTitles.size
    }

    /**
     * This returns the cached instance for the position rather than building a new fragment on
     * each call.
     */
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
