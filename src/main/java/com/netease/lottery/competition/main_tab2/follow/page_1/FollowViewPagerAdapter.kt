/*
 * Supplies the two pages of the follow pager. Position 0 creates a CompetitionFollowFragment with
 * argument 1 and is labelled 足球. Every other position uses argument 2 and the label 篮球.
 */
package com.netease.lottery.competition.main_tab2.follow.page_1

import androidx.fragment.app.Fragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.competition.main_tab2.follow.page_2.CompetitionFollowFragment

class FollowViewPagerAdapter(fragment: BaseFragment) : BaseFragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> CompetitionFollowFragment.newInstance(1)
            else -> CompetitionFollowFragment.newInstance(2)
        }
    }

    override fun getItemCount(): Int {
        // 只有足球。篮球两个选项卡
        return 2
    }

    /**
     * Uses the same position split as createFragment, so each tab label matches the fragment shown
     * at that position.
     */
    override fun getItemTag(position: Int): String {
        return when (position) {
            0 -> "足球"
            else -> "篮球"
        }
    }
}
