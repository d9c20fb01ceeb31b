/*
 * Hosts the main pages in a ViewPager2 whose swipes are turned off, with a CommonTabLayout bar
 * that is kept in step with it in both directions. onViewCreated wires the pager and tab bar
 * first, then observes redirect events from MainActivity, which move the pager to a chosen page.
 * Each pager move feeds back to the tab bar through pageChangeCallback. EventBus stays registered
 * from onCreate to onDestroy for login, red-dot and column events. Red dots on tabs 1 and 4 are
 * recomputed after each tab selection. The fragment also records Galaxy statistics for the tab on
 * show and for the column being viewed.
 */
package com.netease.lottery.main.after

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.MainColumnChangeEvent
import com.netease.lottery.event.MessageRedirectPageEvent1
import com.netease.lottery.event.RedDotChangeEvent
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.galaxy.Identifiable
import com.netease.lottery.main.MainActivity
import com.netease.lottery.manager.RedDotManager
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.PrefUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AfterMainFragment : LazyLoadBaseFragment() {

    /**
     * Scoped to this fragment. Its constructor registers LiveRemindManager, so its first access in
     * observeRedirectEvents is what starts that registration.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(AfterMainVM::class.java)
    }

    private val adapter by lazy {
        AfterMainAdapter(this)
    }

    /**
     * Swipes are disabled, so page changes come from code, such as a tab selection or a redirect.
     * This callback moves the tab bar to match.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            requireView().findViewById<CommonTabLayout>(R.id.vTabLayout)
                .setCurrentTab(position)
        }
    }

    private val tabSelectListener = object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            // The page switch has no animation. Afterwards, the stored "comp_dot" or "my_dot" flag
            // is set to false for tabs 2 and 4, and the red dots are re-evaluated.
            requireView().findViewById<ViewPager2>(R.id.vViewpager)
                .setCurrentItem(position, false)
            when (position) {
                2 -> {
                    PrefUtil.putBoolean("comp_dot", false)
                }
                4 -> {
                    PrefUtil.putBoolean("my_dot", false)
                    if (AppCommonUtil.isLoggedIn()) {
                        EventBus.getDefault().post(UserInfoEvent())
                    }
                }
            }
            // Refreshes both tab dots from RedDotManager after any selection, whatever the
            // position.
            onRedDotEvent(null)
        }

        // Tapping the already selected tab 4 while logged in posts UserInfoEvent again; taps on
        // other tabs do nothing here.
        override fun onTabReselect(position: Int) {
            when (position) {
                4 -> {
                    if (AppCommonUtil.isLoggedIn()) {
                        EventBus.getDefault().post(UserInfoEvent())
                    }
                }
            }
        }
    }

    // Switches to the tab that matches the redirect type
    private val redirectObserver = Observer<MessageRedirectPageEvent1> {
        when (it.redirectType) {
            // 5 and 201 go to tab 1, 15 and 7..13 go to tab 2, 29 and 200 go to tab 0, and 3 (用户中心)
            // goes to tab 4 (我的). Any other type leaves the current tab as it is.
            5, 201 -> {
                requireView().findViewById<ViewPager2>(R.id.vViewpager).setCurrentItem(1, false)
            }
            15 -> {
                requireView().findViewById<ViewPager2>(R.id.vViewpager).setCurrentItem(2, false)
            }
            29, 200 -> {
                requireView().findViewById<ViewPager2>(R.id.vViewpager).setCurrentItem(0, false)
            }
            in 7..13 -> {
                requireView().findViewById<ViewPager2>(R.id.vViewpager).setCurrentItem(2, false)
            }
            3 -> {
                requireView().findViewById<ViewPager2>(R.id.vViewpager).setCurrentItem(4, false)
            }
        }
    }

    /**
     * The column last received in a MainColumnChangeEvent. Null or empty means no column is being
     * tracked.
     */
    private var currentColumn: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        reportCurrentTab()
    }

    override fun onPause() {
        super.onPause()
        // An empty column closes the current one without opening another. For example, with "A"
        // current, recordTimedEvent("CLOS", "A") runs and currentColumn becomes "".
        onMainColumnChangeEvent(MainColumnChangeEvent(""))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // If onPause has already set the column to "", the equality check makes this call do
        // nothing.
        onMainColumnChangeEvent(MainColumnChangeEvent(""))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_after_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager gets its adapter before redirect events are observed, so a redirect's
        // setCurrentItem always has pages to move to.
        setupPager()
        observeRedirectEvents()
    }

    private fun setupPager() {
        //视图
        requireView().findViewById<ViewPager2>(R.id.vViewpager).adapter = adapter
        requireView().findViewById<ViewPager2>(R.id.vViewpager).isUserInputEnabled = false
        // The pager's first child is its internal RecyclerView. A cache of 4 holds the other four
        // pages while one of the five is on show.
        requireView().findViewById<ViewPager2>(R.id.vViewpager).getChildAt(0).let { view ->
            if (view is RecyclerView) {
                view.setItemViewCacheSize(4)
            }
        }
        requireView().findViewById<ViewPager2>(R.id.vViewpager)
            .registerOnPageChangeCallback(pageChangeCallback)
        // 初始化TabIndicator
        requireView().findViewById<CommonTabLayout>(R.id.vTabLayout).setTabData(adapter.getTabs())
        requireView().findViewById<CommonTabLayout>(R.id.vTabLayout).setOnTabSelectListener(
            tabSelectListener
        )

        onRedDotEvent(null)
    }

    private fun observeRedirectEvents() {
        //消息页面跳转
        // Accessed only so that the view model gets created
        viewModel
        // Any host other than MainActivity gives null here, so no redirects are observed.
        // viewLifecycleOwner removes the observer when the view is destroyed.
        val mainActivity = activity as? MainActivity
        mainActivity?.messageRedirectLiveData?.observe(viewLifecycleOwner, redirectObserver)
    }

    /**
     * 登录成功事件
     */
    @Subscribe
    fun onEvent(event: LoginEvent?) {
        // Only a successful login reinitializes RedDotManager; a null event or a logout does
        // nothing.
        if (event?.isLogin == true) {
            RedDotManager.init()
        }
    }

    /**
     * 红点变化
     */
    @Subscribe
    fun onRedDotEvent(event: RedDotChangeEvent?) {
        // Each dot shows only when the user is logged in and RedDotManager reports a dot;
        // otherwise hideMsg clears it. Tab 4 uses hasMyDot and tab 1 uses hasExpMainDot.
        if (AppCommonUtil.isLoggedIn() && RedDotManager.hasMyDot()) {
            requireView().findViewById<CommonTabLayout>(R.id.vTabLayout).showDot(4)
        } else {
            requireView().findViewById<CommonTabLayout>(R.id.vTabLayout).hideMsg(4)
        }
        if (AppCommonUtil.isLoggedIn() && RedDotManager.hasExpMainDot()) {
            requireView().findViewById<CommonTabLayout>(R.id.vTabLayout).showDot(1)
        } else {
            requireView().findViewById<CommonTabLayout>(R.id.vTabLayout).hideMsg(1)
        }
    }

    @Subscribe
    fun onMainColumnChangeEvent(event: MainColumnChangeEvent) {
        // TextUtils.equals treats two nulls as equal, so a repeated column is a no-op. For
        // example, going from "A" to "B" calls recordTimedEvent for "A" and recordEventValue for
        // "B".
        if (TextUtils.equals(currentColumn, event.column)) {
            return
        }
        if (!TextUtils.isEmpty(currentColumn)) {
            GalaxyStats.recordTimedEvent("CLOS", currentColumn)
        }
        currentColumn = event.column
        if (!TextUtils.isEmpty(currentColumn)) {
            GalaxyStats.recordEventValue("CLOS", currentColumn)
        }
    }

    /** The page on show, as a page hosted here reports it when it becomes visible. */
    var shownFragment: Fragment? = null
        private set

    /**
     * The only way to write shownFragment, since its setter is private.
     */
    fun setCurrentFragment(fragment: Fragment?) {
        shownFragment = fragment
    }

    /**
     * Records a "Tab" event using the primary tag at the pager's current index. Any exception is
     * swallowed, such as a missing view or an index past the end of the tag list. Every path
     * returns null.
     */
    fun reportCurrentTab(): String? {
        try {
            if (requireView().findViewById<ViewPager2>(R.id.vViewpager) != null) {
                val primaryTags = GalaxyStats.getPrimaryTags()
                GalaxyStats.recordEvent(
                    "Tab",
                    primaryTags[requireView().findViewById<ViewPager2>(R.id.vViewpager).currentItem]
                )
                val findFragment =
                    adapter.findFragment(requireView().findViewById<ViewPager2>(R.id.vViewpager).currentItem)
                if (findFragment is Identifiable) {
                    // The value is not used; only the call on the visible page matters
                    findFragment.identifier
                }
            }
        } catch (ignore: Exception) {
        }
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the page on show, found by the pager's current index. If
        // findFragment gives null, the result goes nowhere.
        val fragment =
            adapter.findFragment(requireView().findViewById<ViewPager2>(R.id.vViewpager).currentItem)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

}
