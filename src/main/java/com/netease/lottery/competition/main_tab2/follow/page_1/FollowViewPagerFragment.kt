/*
 * Hosts a two-page ViewPager2 with a MagicIndicator above it. The view is inflated first, and then
 * onViewCreated binds the indicator and pager to a lazily built FollowViewPagerAdapter through
 * ViewPager2Helper.bindMainLine. When shown, it switches off the parent's filter through the
 * shared filterVisible LiveData.
 */
package com.netease.lottery.competition.main_tab2.follow.page_1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.R
import com.netease.lottery.base.ListBaseFragment
import com.netease.lottery.competition.main_tab2.CompetitionTabFragment
import com.netease.lottery.widget.indicator.ViewPager2Helper
import com.netease.lottery.widget.indicator.MagicIndicator

class FollowViewPagerFragment : ListBaseFragment() {
    companion object Factory {
        fun newInstance(): FollowViewPagerFragment = FollowViewPagerFragment()
    }

    /**
     * Built on first access from bindIndicator. The adapter is created once per fragment instance
     * and reused if the view is recreated.
     */
    private val adapter by lazy {
        FollowViewPagerAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.follow_view_page_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindIndicator()
    }

    /**
     * Clears the parent's filterVisible flag; nothing happens when the parent is not a
     * CompetitionTabFragment.
     */
    override fun onShowLoad() {
        super.onShowLoad()
        val tabFragment = (parentFragment as? CompetitionTabFragment)
        tabFragment?.getFilterVisible()?.value = false
    }

    /**
     * This reads the fragment's view, so it must run after onCreateView has returned a view. Both
     * ids must exist in follow_view_page_fragment, or the !! throws.
     */
    private fun bindIndicator() {
        val magicIndicator = view?.findViewById<MagicIndicator>(R.id.vMagicIndicator)
        val viewPager2 = view?.findViewById<ViewPager2>(R.id.vViewPager)
        ViewPager2Helper.bindMainLine(magicIndicator!!, viewPager2!!, adapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
