/*
 * Shows five date pages, from yesterday through three days ahead in GMT+8, plus one extra page
 * with a literal tag when matchCategory is 1. Each page is a CompetitionListFragment built from
 * that position and the shared time. The owning fragment calls isSameDay, refreshDates and
 * updateChildTime, in that order, to move every page to a new day.
 */
package com.netease.lottery.competition.main_tab2.page_1

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.competition.main_tab2.page_2.CompetitionListFragment
import com.netease.lottery.util.DateUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

class CompetitionSubPagerAdapter(fragment: CompetitionSubPagerFragment, private val matchCategory: Int?) : BaseFragmentStateAdapter(fragment) {
    private val parentPage: CompetitionSubPagerFragment = fragment
    var time: Long = System.currentTimeMillis()

    /**
     * Built on first access and afterwards changed only in place by refreshDates, so getItemCount
     * and getItemTag always read the current list.
     */
    private val dates: MutableList<String> by lazy { createDates() }

    private fun createDates(): MutableList<String> {
        val date = ArrayList<String>()
        for (i in 0..4) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"))
            // The offsets run from -1 to 3 as i goes from 0 to 4, so position 0 is yesterday,
            // position 1 is today and position 4 is three days ahead.
            calendar.add(Calendar.DATE, -1 + i)
            // The tag is the epoch-millisecond value as a string, which CompetitionTabLayout
            // parses back with toLong.
            date.add(calendar.timeInMillis.toString())
        }
        if (matchCategory == 1) {
            date.add("胜负彩")
        }
        return date
    }

    override fun getItemCount(): Int {
        return dates.size
    }

    override fun createFragment(position: Int): Fragment {
        return newPageFragment(position)
    }

    override fun getItemTag(position: Int): String {
        // A position outside the list gives an empty tag instead of throwing.
        return dates.getOrNull(position) ?: ""
    }

    fun newPageFragment(position: Int): BaseFragment {
        val fragment = CompetitionListFragment()
        val bundle = Bundle()
        bundle.putInt("match_category", matchCategory ?: 0)
        bundle.putInt("match_category_position", position)
        bundle.putLong("time", time)
        // Position 5 exists only when matchCategory is 1, so it is the only page with this flag
        // set.
        bundle.putBoolean("is_sfc", position == 5)
        bundle.putSerializable("LINK_INFO", parentPage.pageInfo.createLinkInfo())
        fragment.arguments = bundle
        return fragment
    }

    fun isSameDay(): Boolean {
        return DateUtil.isSameDay(time, System.currentTimeMillis())
    }

    /**
     * Refills the same lazy list rather than replacing it, so the item count follows the new
     * dates.
     */
    fun refreshDates() {
        val list = createDates()
        dates.clear()
        dates.addAll(list)
    }

    fun updateChildTime() {
        // Pushes time into each list page that is already attached, because pages already created
        // keep the time from their arguments.
        val fragments = fragment.childFragmentManager.fragments
        for (item in fragments) {
            if (item is CompetitionListFragment) {
                item.setMatchTime(time)
            }
        }
    }
}
