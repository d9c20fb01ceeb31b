/*
 * Hosts the data library screen: a tab indicator bound to a ViewPager2 fed by DatabaseMainAdapter,
 * a search button that opens league search, and a title bar shown only when the hasTitleBar
 * argument is true. Page selection, search clicks and visibility changes each send a tracking
 * event under the same category, and a visibility change also notifies whichever supported parent
 * fragment is present.
 */
package com.netease.lottery.competition.database_page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.database_page.search.LeagueSearchFragment
import com.netease.lottery.competition.main_tab2.CompetitionTabFragment
import com.netease.lottery.databinding.FragmentDatabaseMainPagerBinding
import com.netease.lottery.main.after.AfterMainFragment
import com.netease.lottery.widget.indicator.ViewPager2Helper
import com.netease.lottery.galaxy.GalaxyTracker
class DatabaseMainFragment : LazyLoadBaseFragment() {

    /**
     * Falls back to false when the fragment was created without the newInstance arguments.
     */
    private val hasTitleBar by lazy { arguments?.getBoolean("hasTitleBar") ?: false }
    private val adapter by lazy { DatabaseMainAdapter(this) }

    companion object {
        // hasTitleBar：是否有标题栏
        fun newInstance(hasTitleBar: Boolean) = DatabaseMainFragment().apply {
            arguments = Bundle().apply {
                putBoolean("hasTitleBar", hasTitleBar)
            }
        }
    }

    private lateinit var binding: FragmentDatabaseMainPagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDatabaseMainPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Depends on binding having been assigned in onCreateView, which runs before this method.
        ViewPager2Helper.bindWrap(binding.vMagicIndicator, binding.vViewPager, adapter)
        binding.titleToolBar.isVisible = hasTitleBar
        binding.search.setOnClickListener {
            GalaxyTracker.trackEvent("资料库", "搜索")
            LeagueSearchFragment.start(context)
        }
        binding.vViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 is logged as the football tab and every other position as basketball,
                // which matches how the adapter picks categories.
                GalaxyTracker.trackEvent("资料库", "${if (position == 0) "足球" else "篮球"}TAB")
            }
        })
    }

    override fun initPageInfo() {
        super.initPageInfo()
        enableStat = true
        pageInfo.tab = "资料库"
        pageInfo._pt = "资料库页"
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // These steps run whether visible is true or false. Both parent casts are optional: only
        // an AfterMainFragment parent is told this is its current fragment, and only a
        // CompetitionTabFragment parent has its filter visibility set to false. The event label
        // separates the bottom navigation entry (title bar shown) from the match list entry.
        val afterParent = parentFragment as? AfterMainFragment
        afterParent?.setCurrentFragment(this)
        GalaxyTracker.trackEvent("资料库", if (hasTitleBar) "底部导航" else "赛事列表")
        val tabFragment = parentFragment as? CompetitionTabFragment
        tabFragment?.getFilterVisible()?.value = false
    }
}
