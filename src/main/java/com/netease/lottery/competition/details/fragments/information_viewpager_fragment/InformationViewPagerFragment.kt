/*
 * A lazily loaded fragment that shows match information in a ViewPager2 with two hand-built tabs.
 * newInstance stores the match id and link info in the arguments, and initPageInfo reads the id
 * back. The adapter is created on first use, so it takes whatever matchId holds at that moment.
 * initPageInfo must therefore run before initViews touches the adapter. Tab clicks set the pager's
 * current item. Page changes restyle the tabs through updateTabStyles, which keeps the two in step
 * in both directions.
 */
package com.netease.lottery.competition.details.fragments.information_viewpager_fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.widget.indicator.ViewPager2Helper
import kotlinx.android.synthetic.main.fragment_information_view_pager.*
import java.io.Serializable

class InformationViewPagerFragment : LazyLoadBaseFragment() {
    companion object {
        fun newInstance(matchId: Long, linkInfo: Serializable?): InformationViewPagerFragment {
            val fragment = InformationViewPagerFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("LINK_INFO", linkInfo)
                putLong("match_id", matchId)
            }
            return fragment
        }
    }

    /**
     * The value 0 means no id was passed. The adapter would then build URLs ending in "/0".
     */
    private var matchId: Long = 0

    val adapter: InformationViewPagerAdapter by lazy {
        InformationViewPagerAdapter(
            this,
            matchId = matchId
        )
    }

    override fun initPageInfo() {
        super.initPageInfo()
        // A missing key gives 0 from getLong, and null arguments give 0 through the elvis
        // fallback.
        matchId = arguments?.getLong("match_id") ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_information_view_pager,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * The adapter is attached before the callback and tab texts are set, because reading
     * adapter.tabTitles here is what first builds the adapter.
     */
    private fun initViews() {
        vViewpager.adapter = adapter
        vViewpager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateTabStyles(position)
                }
            }
        )

        ViewPager2Helper.increaseTouchSlop(vViewpager)

        // Indexes 0 and 1 rely on the adapter having at least two titles.
        vTab0.text = adapter.tabTitles[0]
        vTab1.text = adapter.tabTitles[1]

        vTab0.setOnClickListener {
            vViewpager.currentItem = 0
        }
        vTab1.setOnClickListener {
            vViewpager.currentItem = 1
        }
        // Styles are applied directly, so the first tab looks selected without depending on the
        // page-change callback.
        updateTabStyles(0)
        vViewpager.currentItem = 0
    }

    /**
     * Any position other than 0 or 1 leaves both tabs unchanged. The selected tab gets
     * indicator_true and the tab_select_color resource, and the other tab gets indicator_false and
     * gray text.
     */
    private fun updateTabStyles(position: Int) {
        when (position) {
            0 -> {
                vTab0.setBackgroundResource(R.drawable.indicator_true)
                vTab0.setTextColor(
                    ContextCompat.getColor(
                        vTab0.context,
                        R.color.tab_select_color
                    )
                )
                vTab1.setBackgroundResource(R.drawable.indicator_false)
                vTab1.setTextColor(Color.parseColor("#FF999999"))
            }
            1 -> {
                vTab0.setBackgroundResource(R.drawable.indicator_false)
                vTab0.setTextColor(Color.parseColor("#FF999999"))
                vTab1.setBackgroundResource(R.drawable.indicator_true)
                vTab1.setTextColor(
                    ContextCompat.getColor(
                        vTab1.context,
                        R.color.tab_select_color
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
