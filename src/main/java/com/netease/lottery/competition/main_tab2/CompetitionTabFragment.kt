/*
 * Hosts the match home screen: a ViewPager2 bound to a MagicIndicator and fed by
 * CompetitionTabAdapter, plus filter and reminder buttons in the header. The selected page is
 * saved and restored across state loss, defaulting to index 1. Redirect messages from
 * MainActivity's LiveData can also change it. The filter button's visibility is driven both by the
 * filterVisible LiveData and by HideEvent from EventBus, which is registered in onCreate and
 * unregistered in onDestroy. Each page switch sends a column analytics event with the tab title.
 */
package com.netease.lottery.competition.main_tab2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.LiveRemind.LiveRemindFragment
import com.netease.lottery.competition.main_tab2.filter.MatchFilterFragment
import com.netease.lottery.competition.main_tab2.page_1.CompetitionSubPagerFragment
import com.netease.lottery.event.HideEvent
import com.netease.lottery.event.MatchFilter
import com.netease.lottery.event.MessageRedirectPageEvent1
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.main.MainActivity
import com.netease.lottery.widget.indicator.ViewPager2Helper
import com.netease.lottery.widget.indicator.MagicIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 赛事首页 第二版
 * */
class CompetitionTabFragment : LazyLoadBaseFragment() {

    companion object

    /**
     * Lazy, so the ViewModel, and the live-remind registration in its init, only exist after first
     * access, which onViewCreated forces.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(CompetitionTabVM::class.java) }
    private val adapter by lazy { CompetitionTabAdapter(this) }
    // 控制 filterbutton 是否显示
    private val filterVisible = MutableLiveData<Boolean>()
    /**
     * mFilterBtn 是否显示通过此标志控制
     */
    fun getFilterVisible() = filterVisible

    override fun initPageInfo() {
        super.initPageInfo()
        // enableLoadData is switched off for this container. The tab and _pt set here go with
        // pageInfo into the analytics calls below, and tab is the first argument of every column
        // event.
        enableLoadData = false
        pageInfo.tab = "赛事"
        pageInfo._pt = "赛事页"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays registered until onDestroy, so a HideEvent can arrive while the view is gone;
        // onHideEvent uses view?. for that reason.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_competition_main_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeLiveData()
        // Reads the lazy viewModel only to create it, which runs LiveRemindManager.register() in
        // CompetitionTabVM's init.
        viewModel
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If the view is already gone, nothing is saved, and restoring falls back to
        // DEFAULT_SELECTED_INDEX.
        val currentTab = view?.findViewById<ViewPager2>(R.id.vViewPager)?.currentItem ?: return
        outState.putInt("CurrentTab", currentTab)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // With no saved state, for example on first launch, the pager opens on index 1 (football).
        // After a rotation on tab 2, it reopens on 2, jumping without smooth scroll.
        val currentTab =
            savedInstanceState?.getInt("CurrentTab", DEFAULT_SELECTED_INDEX) ?: DEFAULT_SELECTED_INDEX
        requireView().findViewById<ViewPager2>(R.id.vViewPager).setCurrentItem(currentTab, false)
    }

    /**
     * 标记默认打开的首页
     */
    private val DEFAULT_SELECTED_INDEX = 1


    private fun setupViews() {
        ViewPager2Helper.bindMainLine(
            requireView().findViewById<MagicIndicator>(R.id.vMagicIndicator),
            requireView().findViewById<ViewPager2>(R.id.vViewPager),
            adapter
        )
        requireView().findViewById<ViewPager2>(R.id.vViewPager).registerOnPageChangeCallback(pageChangeListener)

        // 打开筛选页
        requireView().findViewById<ImageView>(R.id.mFilterBtn).setOnClickListener {
            // The bundle stays empty unless the current page implements IMatchFilterEvent. In that
            // case its current filter is handed to the filter screen.
            val bundle = Bundle()
            val fragment = getCurrentSubFragment()
            if (fragment is MatchFilter.IMatchFilterEvent) {
                bundle.putSerializable("match_filter", fragment.matchFilterEvent)
            }
            MatchFilterFragment.start(activity, bundle)
            GalaxyEvents.sendEntryEventWithExtra(pageInfo, null, null, "筛选", "头部")
        }

        requireView().findViewById<ImageView>(R.id.mPushBtn).setOnClickListener {
            GalaxyEvents.sendEntryEvent(pageInfo, "提醒", "头部")
            // The reminder screen gets its own link info built from this page's pageInfo.
            LiveRemindFragment.launch(activity, pageInfo.createLinkInfo())
        }
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun observeLiveData() {
        // filter button 显示与否
        filterVisible.observe(viewLifecycleOwner) {
            // false maps to GONE, while HideEvent uses INVISIBLE; whichever runs last decides the
            // button's state.
            requireView().findViewById<ImageView>(R.id.mFilterBtn).visibility =
                if (it) View.VISIBLE else View.GONE
        }
        (activity as? MainActivity)?.messageRedirectLiveData
            ?.observe(
                viewLifecycleOwner,
                redirectObserver
            )
    }

    fun currentTab(): Int {
        // Before the view exists this reports 1, matching the default football tab.
        val vViewPager = view?.findViewById<ViewPager2?>(R.id.vViewPager) ?: return 1 //view没加载过就让他是1
        return vViewPager.currentItem
    }

    private fun getCurrentSubFragment(): Fragment? {
        val fragment = adapter.findFragment(currentTab())
        // Tab 0 returns the follow page itself, and tabs 1 and 2 return the inner page of the
        // sub-pager. Anything else gives null, so the filter screen opens without a filter.
        return if (currentTab() == 0) {
            fragment
        } else {
            if (fragment is CompetitionSubPagerFragment) {
                fragment.getCurrentFragment()
            } else {
                null
            }
        }
    }

    @Suppress("unused")
    @Subscribe
    fun onHideEvent(event: HideEvent?) {
        if (event == null) return
        if (event.hide) {
            view?.findViewById<ImageView>(R.id.mFilterBtn)?.visibility = View.INVISIBLE
        } else {
            view?.findViewById<ImageView>(R.id.mFilterBtn)?.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            GalaxyEvents.sendColumnEvent(pageInfo.tab,adapter.getItemTag(position))
        }
    }

    /**
     * Observed with viewLifecycleOwner, so it runs only while the view lifecycle is started.
     * redirectType 7, 9, 11 and 13 select football; 8, 10 and 12 select basketball; 15 selects
     * follow. For example, type 10 smooth-scrolls to index 2, and any other type leaves the page
     * unchanged.
     */
    private val redirectObserver = Observer<MessageRedirectPageEvent1> {
        if (null == it) return@Observer

        // 消息重定向
        when (it.redirectType) {
            7, 9, 11, 13 -> {
                requireView().findViewById<ViewPager2>(R.id.vViewPager).setCurrentItem(1) //重定向到赛事-足球
            }
            8, 10, 12 -> {
                requireView().findViewById<ViewPager2>(R.id.vViewPager).setCurrentItem(2) //重定向到赛事-篮球
            }
            15 -> {
                requireView().findViewById<ViewPager2>(R.id.vViewPager).setCurrentItem(0) //重定向到赛事-关注
            }
            else -> {}
        }
    }
}
