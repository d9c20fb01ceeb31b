/*
 * Hosts the second-level pager of match lists for one matchCategory, which is read from the
 * arguments in initPageInfo. onViewCreated connects the adapter, the ViewPager2 and
 * CompetitionTabLayout, then listens for redirect events from MainActivity. Each time the page is
 * shown it rolls the pages to the current day if the date has changed. It also keeps
 * LiveRemindManager.currentMatchId in step: 0 only for category 2 with one of the first three tabs
 * selected, and -1 otherwise or while the page is hidden.
 */
package com.netease.lottery.competition.main_tab2.page_1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.LiveRemind.LiveRemindManager
import com.netease.lottery.event.MessageRedirectPageEvent1
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.main.MainActivity
import kotlinx.android.synthetic.main.fragment_competition_sub_pager.*

/**
 * 赛事 二级页
 */
class CompetitionSubPagerFragment : LazyLoadBaseFragment() {
    companion object

    // The lazy delegate runs on first use and captures matchCategory at that moment. initViewPager
    // is the first use shown, and it runs after initPageInfo has set the category.
    private val adapter: CompetitionSubPagerAdapter by lazy { CompetitionSubPagerAdapter(this, matchCategory) }

    private var matchCategory: Int? = 0

    private val tabSelectListener = object : CompetitionTabLayout.OnTabSelectListener {
        override fun onTabSelected(position: Int) {
            GalaxyEvents.tabClick(
                pageInfo,
                null,
                null,
                mTabLayout.getTabTitle(position),
                "子页面"
            )
            // For example, category 2 on tab 1 gives 0L, while category 2 on tab 5 or category 1
            // on any tab gives -1L.
            val event = if ((matchCategory != 2) || (getCurrentItem() !in 0..2)) -1L else 0L
            LiveRemindManager.currentMatchId = event
        }

        override fun onTabReselected(position: Int) {}
    }

    // Maps redirect types to tab positions: 7 and 8 select tab 1, 9 and 10 select tab 0, 11 and 12
    // select tab 2, and 13 selects tab 5. Any other type is ignored.
    private val redirectObserver = Observer<MessageRedirectPageEvent1> {
        when (it.redirectType) {
            7, 8 -> mTabLayout.setCurrentTab(1)
            9, 10 -> mTabLayout.setCurrentTab(0)
            11, 12 -> mTabLayout.setCurrentTab(2)
            13 -> mTabLayout.setCurrentTab(5)
        }
    }

    override fun initPageInfo() {
        super.initPageInfo()
        // This is null when there are no arguments, and a null category takes the else branch
        // below.
        val type = arguments?.getInt("match_category")
        this.matchCategory = type
        if (type == 1) {
            pageInfo.column = "足球"
        } else {
            pageInfo.column = "篮球"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_competition_sub_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        observeRedirect()
    }

    override fun onShowLoad() {
        super.onShowLoad()
        with(adapter) {
            // The order matters here: the adapter's time and tags are updated first, then the live
            // pages get the new time, and the tab views are rebuilt last because rebuildTabs reads
            // the adapter's new tags.
            if (isSameDay() == false) {
                time = System.currentTimeMillis()
                refreshDates()
                updateChildTime()
                mTabLayout.rebuildTabs()
            }
        }
        val event = if ((matchCategory != 2) || (getCurrentItem() !in 0..2)) -1L else 0L
        LiveRemindManager.currentMatchId = event
    }

    override fun onFragmentHide() {
        super.onFragmentHide()
        // Hiding always clears the remind id, whatever tab is selected.
        LiveRemindManager.currentMatchId = -1L
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /* 初始化 ViewPager 与日期标签 */
    private fun initViewPager() {
        // Swiping is turned off, so pages change only through the tab layout.
        vViewpager.setUserInputEnabled(false)
        // The RecyclerView inside ViewPager2 keeps up to five page views cached off screen.
        vViewpager.adapter = adapter
        (vViewpager.getChildAt(0) as? RecyclerView)?.setItemViewCacheSize(5)

        mTabLayout.setTabData(adapter, matchCategory, vViewpager)
        mTabLayout.setOnTabSelectListener(tabSelectListener)
        // Starts on position 1, which the adapter fills with today's date.
        mTabLayout.setCurrentTab(1)
    }

    private fun observeRedirect() {
        val mainActivity = activity as? MainActivity
        // Bound to the view lifecycle, so the observer is removed when this fragment's view is
        // destroyed.
        mainActivity?.messageRedirectLiveData?.observe(viewLifecycleOwner, redirectObserver)
    }

    fun getCurrentItem(): Int {
        // Returns 1 when the tab layout view is not available.
        return mTabLayout?.getCurrentItem() ?: 1
    }

    fun getCurrentFragment(): Fragment {
        // Requires that the page at the current item has already been created, because !! throws
        // if no fragment is found.
        return adapter.findFragment(vViewpager.currentItem)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
