/*
 * Builds a two-tab match-reminder settings screen with football and basketball pages. In
 * onCreateView, the two setting views are created with the shared LiveRemindVM and page info, and
 * collected into pageViews. onViewCreated then adds the layout, wires the pager and tabs, and
 * starts observing. The global reminder data from LiveRemindManager is pushed into both pages
 * whenever it changes. The view model's loading flag drives the loading indicator.
 */
package com.netease.lottery.competition.LiveRemind.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.LiveRemind.LiveRemindManager
import com.netease.lottery.competition.LiveRemind.LiveRemindVM
import com.netease.lottery.model.LiveRemindModel

class LiveRemindSettingFragment : LazyLoadBaseFragment() {
    private var footballView: FootballSettingView? = null
    private var basketballView: BasketballSettingView? = null

    /**
     * Titles map to pages by index, so this order must match the order views are added to
     * pageViews: football first, then basketball.
     */
    private val tabTitles = arrayOf("足球", "篮球")
    private val pageViews = arrayListOf<View>()
    /**
     * The adapter is built around the list while it is still empty; setupPager calls
     * notifyDataSetChanged once onCreateView has filled it.
     */
    private val pagerAdapter = LiveRemindSettingAdapter(pageViews)
    private val viewModel by lazy {
        ViewModelProvider(this).get(LiveRemindVM::class.java)
    }

    /**
     * Both pages get the same model; either may be null before onCreateView, hence the safe calls.
     */
    private val remindObserver = Observer<LiveRemindModel> {
        footballView?.bindModel(it)
        basketballView?.bindModel(it)
    }

    override fun initPageInfo() {
        super.initPageInfo()
        pageInfo._pt = "赛事提醒页"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The views are created before the base class builds the fragment view, so they exist by
        // the time setupPager binds them.
        footballView = FootballSettingView(activity, viewModel, pageInfo)
        basketballView = BasketballSettingView(activity, viewModel, pageInfo)
        footballView?.let { pageViews.add(it) }
        basketballView?.let { pageViews.add(it) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("比赛设置")

        addContentView(
            View.inflate(activity, R.layout.live_remind_setting_fragment, null),
            true
        )

        // Must follow addContentView, because setupPager finds the pager and tab layout through
        // requireView.
        setupPager()

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            this.showLoading(loading ?: false)
        }

        // Tied to viewLifecycleOwner, so delivery stops when the view is destroyed while the
        // manager's data lives on.
        LiveRemindManager.liveRemindData.observe(viewLifecycleOwner, remindObserver)
    }

    fun setupPager() {
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = pagerAdapter
        // With two pages, a limit of 1 keeps the other page alive while one is shown.
        requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 1
        requireView().findViewById<SlidingTabLayout>(R.id.vTabLayout)
            .setViewPager(requireView().findViewById(R.id.viewpager), tabTitles)
        requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = 0
        pagerAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
