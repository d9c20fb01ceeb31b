/*
 * Hosts the free zone's tabs in a ViewPager2 under a MagicIndicator strip and opens on the tab
 * passed to start. start packs the link info and tab index into the arguments for the container
 * activity. onViewCreated reads the index back and binds the pager, the indicator and
 * FreePagerAdapter. The fragment stays on the EventBus from onCreate to onDestroy, so a
 * FreeProjectCountEvent can rewrite a tab title and redraw the indicator.
 */
package com.netease.lottery.homepageafter.free

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.event.FreeProjectCountEvent
import com.netease.lottery.widget.indicator.MagicIndicator
import com.netease.lottery.widget.indicator.ViewPager2Helper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The free zone: free schemes, pre-selected experts and (when switched on) the plans tab, under one
 * title bar. linkType picks the tab shown first.
 */
class FreeFragment : LazyLoadBaseFragment() {

    companion object {
        private const val KEY_TAB = "tab"

        @JvmStatic
        fun start(activity: Activity?, linkInfo: LinkInfo?, linkType: Int?) {
            // With a null activity there is nothing to start from, so nothing happens.
            activity ?: return
            val bundle = Bundle()
            bundle.putSerializable("LINK_INFO", linkInfo)
            // A null linkType falls back to the first tab, 0.
            bundle.putInt(KEY_TAB, linkType ?: 0)
            FragmentContainerActivity.startFromActivity(activity, FreeFragment::class.java.name, bundle)
        }
    }

    /**
     * Lazy, so the adapter is built on first use, either in onViewCreated or by a count event that
     * arrives before the view.
     */
    private val adapter by lazy { FreePagerAdapter(this) }
    private var indicator: MagicIndicator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        addContentView(inflater.inflate(R.layout.follow_view_page_fragment, null), true)
        setTitle("免费专区")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.vViewPager)!!
        indicator = view.findViewById(R.id.vMagicIndicator)
        ViewPager2Helper.bindMainLine(indicator!!, pager, adapter)
        val tab = arguments?.getInt(KEY_TAB, 0) ?: 0
        // An out-of-range tab is ignored and the pager stays on its first page: tab 5 with
        // itemCount 3 shows tab 0.
        if (tab in 0 until adapter.itemCount) {
            // false jumps straight to the tab without the smooth scroll.
            pager.setCurrentItem(tab, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onFreeProjectCount(event: FreeProjectCountEvent) {
        adapter.updateFreeTabTitle(event.count)
        // indicator is null before the view exists, so an early event only updates the adapter.
        indicator?.navigator?.notifyDataSetChanged()
    }
}
