/*
 * Hosts the inner ranking pager for one ball type, read from the BALL_PAGER_KEY argument that
 * ExpPaperAdapter sets. The type decides which pages ExpBallPagerAdapter builds, which title each
 * selected page reports, and whether a redirect moves the pager. Selecting a page records a
 * GalaxyStats column event and posts the same title as a MainColumnChangeEvent.
 */
package com.netease.lottery.expert.ball

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.R
import com.netease.lottery.event.MainColumnChangeEvent
import com.netease.lottery.event.MessageRedirectPageEvent1
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.main.MainActivity
import com.netease.lottery.widget.indicator.ViewPager2Helper
import com.netease.lottery.widget.indicator.MagicIndicator
import org.greenrobot.eventbus.EventBus

class ExpBallPagerFragment : LazyLoadBaseFragment() {

    companion object {

    }

    /**
     * Built on first access in initIndicator, so the arguments must already be set when the view
     * is created. ExpPaperAdapter sets them before it returns the fragment.
     */
    private val pagerAdapter by lazy {
        ExpBallPagerAdapter(this, readBallType())
    }

    /**
     * Falls back to 0 when there are no arguments, and getInt also gives 0 for a missing key. Type
     * 0 produces an adapter with no pages.
     */
    private val ballTypeArg by lazy { arguments?.getInt("BALL_PAGER_KEY") ?: 0 }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ball_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIndicator()
        observeRedirect()
    }

    private fun initIndicator() {
        // requireView works here because this runs from onViewCreated.
        ViewPager2Helper.bindWrap(
            requireView().findViewById<MagicIndicator>(R.id.vMagicIndicator),
            requireView().findViewById<ViewPager2>(R.id.vViewPager), pagerAdapter
        )
        view?.findViewById<ViewPager2>(R.id.vViewPager)?.registerOnPageChangeCallback(
            object :
                ViewPager2.OnPageChangeCallback() {

                // Only selection matters here; the scroll callbacks below are left empty.
                override fun onPageSelected(position: Int) {
                    trackColumn()
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            }
        )
    }

    /**
     * This fragment and ExpertFragment observe the same activity LiveData. For type 201 the outer
     * fragment selects the football tab, and this one moves to inner position 1, but only when its
     * type is 1. Observing with viewLifecycleOwner ends the observer together with the view.
     */
    private fun observeRedirect() {
        (activity as? MainActivity)?.messageRedirectLiveData?.observe(viewLifecycleOwner,
            Observer { event: MessageRedirectPageEvent1 ->
                when (event.redirectType) {

                    // only the football pager switches to its second tab
                    201 -> {
                        if (readBallType() == 1) {
                            view?.findViewById<ViewPager2>(R.id.vViewPager)?.currentItem = 1
                        }
                    }
                }

            })
    }

    /**
     * Picks a title from the current position and ball type. For example, position 2 with type 1
     * sets a title, while position 2 with type 2 falls to the else branch and leaves it empty. An
     * empty title is neither recorded nor posted, and the method always returns null.
     */
    fun trackColumn(): String? {
        var title = ""
        view?.findViewById<ViewPager2>(R.id.vViewPager)?.let {

            when (it.currentItem) {
                0 -> {
                    when (readBallType()) {
                        2 -> {
                            title = "专家-篮球-全部"
                            GalaxyStats.recordEvent("Column", title)
                        }
                        1 -> {
                            title = "专家-足球-全部"
                            GalaxyStats.recordEvent("Column", title)
                        }
                        else -> {

                        }
                    }
                }
                1 -> {
                    when (readBallType()) {
                        1 -> {
                            title = "专家-足球-周盈利率榜"
                            GalaxyStats.recordEvent("Column", title)
                        }
                        2 -> {
                            title = "专家-篮球-周人气榜"
                            GalaxyStats.recordEvent("Column", title)
                        }
                        else -> {

                        }
                    }
                }
                2 -> {
                    when (readBallType()) {
                        1 -> {
                            title = "专家-足球-周人气榜"
                            GalaxyStats.recordEvent("Column", title)
                        }
                        else -> {

                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(title)) {
                EventBus.getDefault().post(MainColumnChangeEvent(title))
            }
        }
        return null
    }

    /**
     * Single accessor for the cached argument, so every branch sees the same type.
     */
    private fun readBallType(): Int = ballTypeArg

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
