/*
 * Supplies the five bottom tabs and their pages to a ViewPager2 host. A single lazily built list
 * of tab entries gives each tab's title and its pressed and normal icons. The list's size sets the
 * page count, and createFragment builds a new page for each position in the same order. The host
 * passes getTabs() to its tab bar and uses getItemTag for tags, so the list order and the when
 * branches in createFragment must stay aligned.
 */
package com.netease.lottery.main.after

import androidx.fragment.app.Fragment

import com.flyco.tablayout.listener.CustomTabEntity
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.competition.main_tab2.CompetitionTabFragment
import com.netease.lottery.expert.ExpertFragment
import com.netease.lottery.homepageafter.AfterHomePagerFragment
import com.netease.lottery.model.TabEntity
import com.netease.lottery.my.MyFragment
import com.netease.lottery.numLottery.main_tab.NumLotteryFragment

class AfterMainAdapter(fragment: BaseFragment) : BaseFragmentStateAdapter(fragment) {

    /**
     * Built on first read because getString needs the fragment to be attached. Entry i here must
     * match branch i in createFragment.
     */
    private val tabItems by lazy {
        ArrayList<CustomTabEntity>().apply {
            add(TabEntity(
                fragment.getString(R.string.home_pager),
                R.mipmap.bottom_home_icon_pressed,
                R.mipmap.bottom_home_icon_normal
            ))
            add(TabEntity(
                fragment.getString(R.string.expert),
                R.mipmap.bottom_expert_icon_pressed,
                R.mipmap.bottom_expert_icon_normal
            ))
            add(TabEntity(
                fragment.getString(R.string.competition),
                R.mipmap.bottom_news_football_icon_pressed,
                R.mipmap.bottom_news_football_icon_normal
            ))
            add(TabEntity(
                fragment.getString(R.string.num_lottery),
                R.mipmap.bottom_num_lottery_icon_pressed,
                R.mipmap.bottom_num_lottery_icon_normal
            ))
            add(TabEntity(
                fragment.getString(R.string.my),
                R.mipmap.bottom_my_icon_pressed,
                R.mipmap.bottom_my_icon_normal
            ))
        }
    }

    override fun getItemTag(position: Int): String {
        // An out-of-range position gives an empty tag instead of throwing; for example, position 7
        // gives "".
        return tabItems.getOrNull(position)?.tabTitle ?: ""
    }

    override fun getItemCount(): Int {
        return tabItems.size
    }

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 4 match the tab list. Any other position gets a plain BaseFragment; with
        // an item count of 5, the pager asks only for 0 to 4.
        return when (position) {
            0 -> AfterHomePagerFragment()
            1 -> ExpertFragment()
            2 -> CompetitionTabFragment()
            3 -> NumLotteryFragment()
            4 -> MyFragment()
            else -> BaseFragment()
        }
    }

    fun getTabs(): ArrayList<CustomTabEntity> {
        // Returns the lazy list itself, not a copy, so a caller that changes it also changes the
        // tag and count results.
        return tabItems
    }

}
