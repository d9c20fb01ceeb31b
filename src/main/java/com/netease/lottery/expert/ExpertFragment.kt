/*
 * Hosts the top-level expert pager and keeps other screens in step with it. Selecting a page
 * stores the index, and that index decides whether red-dot events are posted. Redirects arrive
 * through the activity's LiveData, switch the tab and post a column change. The fragment stays
 * registered on EventBus from onCreate to onDestroy, so it can answer EventMainOnePositon even
 * while its view is gone.
 */
package com.netease.lottery.expert

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.event.EventMainOnePositon
import com.netease.lottery.event.ExpertFirstReadRedDotEvent
import com.netease.lottery.event.MainColumnChangeEvent
import com.netease.lottery.event.MessageRedirectPageEvent1
import com.netease.lottery.galaxy.Identifiable
import com.netease.lottery.main.MainActivity
import com.netease.lottery.widget.indicator.ViewPager2Helper
import com.netease.lottery.widget.indicator.MagicIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ExpertFragment : LazyLoadBaseFragment() {

    companion object {

    }

    private val paperAdapter by lazy {
        ExpPaperAdapter(this)
    }

    /**
     * Starts at 0, the follow tab, so red-dot events pass the check before any page has been
     * selected.
     */
    private var pageIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy. EventBus throws if the same subscriber is
        // registered twice, so this call must stay in a callback that runs once.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_expert_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIndicator()
        observeRedirect()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun initIndicator() {
        // requireView works here because this runs from onViewCreated. Without a view it would
        // throw.
        ViewPager2Helper.bindMainLine(
            requireView().findViewById<MagicIndicator>(R.id.vMagicIndicator),
            requireView().findViewById<ViewPager2>(R.id.vViewPager), paperAdapter
        )

        view?.findViewById<ViewPager2>(R.id.vViewPager)?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    refreshColumn()
                    // Stored before the check below, because notifyExpertRedDot reads pageIndex
                    // rather than position.
                    this@ExpertFragment.pageIndex = position
                    if (position == 0) {
                        notifyExpertRedDot(null)
                    }
                }
            }
        )
    }

    /**
     * Type 5 selects the follow tab and type 201 selects the football tab. ExpBallPagerFragment
     * also handles 201 to pick its own inner tab. Other types are ignored, and observing with
     * viewLifecycleOwner ends the observer together with the view.
     */
    private fun observeRedirect() {
        (activity as? MainActivity)?.messageRedirectLiveData?.observe(viewLifecycleOwner,
            Observer { event: MessageRedirectPageEvent1 ->
                when (event.redirectType) {

                    // switch to the follow tab
                    5 -> {
                        view?.findViewById<ViewPager2>(R.id.vViewPager)?.currentItem = 0
                        EventBus.getDefault().post(MainColumnChangeEvent(""))
                    }

                    // switch to the football tab
                    201 -> {
                        view?.findViewById<ViewPager2>(R.id.vViewPager)?.currentItem = 1
                        EventBus.getDefault().post(MainColumnChangeEvent(""))
                    }
                }

            })
    }

    /**
     * Called both as an EventBus subscriber and directly with null on tab change. It posts the
     * red-dot event only while the follow tab, index 0, is current.
     */
    @Subscribe
    fun notifyExpertRedDot(positon: EventMainOnePositon?) {
        if (pageIndex == 0) {
            EventBus.getDefault().post(ExpertFirstReadRedDotEvent())
        }
    }

    /**
     * Looks up the current tab's page through the adapter. A column change is posted only when the
     * title is non-empty, and the method always returns null.
     */
    fun refreshColumn(): String? {
        var title = ""
        view?.findViewById<ViewPager2>(R.id.vViewPager)?.let {

            val fragment = paperAdapter.findFragment(it.currentItem)
            if (fragment is Identifiable) {
                val id = fragment.identifier
            }
            if (!TextUtils.isEmpty(title)) {
                EventBus.getDefault().post(MainColumnChangeEvent(title))
            }
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
