/*
 * Builds the three pages of the match tab pager. Position 0 is the follow page, and positions 1
 * and 2 are sub-pagers for football and basketball, each told its match_category. Every page also
 * gets a link info built from the parent fragment's pageInfo. The titles double as item tags,
 * which the parent reports on page changes.
 */
package com.netease.lottery.competition.main_tab2

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.competition.main_tab2.follow.page_1.FollowViewPagerFragment
import com.netease.lottery.competition.main_tab2.page_1.CompetitionSubPagerFragment

class CompetitionTabAdapter(fragment: CompetitionTabFragment) : BaseFragmentStateAdapter(fragment) {

    private val parentPage: CompetitionTabFragment = fragment

    private val tabTitles by lazy { arrayListOf("关注", "足球", "篮球") }

    override fun getItemCount(): Int = tabTitles.size

    /**
     * A position outside 0..2 gets an empty tag instead of an out-of-range exception.
     */
    override fun getItemTag(position: Int): String = tabTitles.getOrNull(position) ?: ""

    override fun createFragment(position: Int): Fragment {
        val fragment: BaseFragment
        val bundle = Bundle()
        when (position) {
            0 -> {
                fragment = FollowViewPagerFragment.newInstance()
                // 关注类别
                bundle.putInt("match_category", 0)
            }
            1 -> {
                fragment = CompetitionSubPagerFragment()
                // 足球类别
                bundle.putInt("match_category", 1)
            }
            2 -> {
                fragment = CompetitionSubPagerFragment()
                //篮球类别
                bundle.putInt("match_category", 2)
            }
            else -> {
                // A position past the three titles still gets a sub-pager, but with no
                // match_category argument, only LINK_INFO.
                fragment = CompetitionSubPagerFragment()
            }
        }
        // Every page, whatever its position, receives under LINK_INFO a link info created from the
        // parent's pageInfo at the moment the pager asks for it.
        val linkInfo = parentPage.pageInfo.createLinkInfo()
        bundle.putSerializable("LINK_INFO", linkInfo)
        fragment.arguments = bundle
        return fragment
    }
}
