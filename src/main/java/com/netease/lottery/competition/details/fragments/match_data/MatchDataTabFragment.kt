/*
 * Hosts the match data pager and, when the model page exists, two buttons that act as its tabs.
 * Arguments are read lazily into matchId, isModel and index, and these build the adapter on first
 * use in initViews, which runs only after onCreateView has set binding. Button taps and swipes
 * both end in updateTabStyle, which highlights one button and greys the other.
 */
package com.netease.lottery.competition.details.fragments.match_data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.databinding.FragmentMatchDataTabBinding
import com.netease.lottery.widget.indicator.ViewPager2Helper

class MatchDataTabFragment : BaseFragment() {

    private val matchId: Long by lazy {
        // With no arguments the id is 0; with arguments but no key, getLong also returns 0.
        arguments?.getLong("match_id") ?: 0L
    }

    private val isModel: Boolean? by lazy {
        // Null only when there are no arguments; a missing key reads as false, which hides the
        // buttons.
        arguments?.getBoolean("is_model")
    }

    private val index: Int? by lazy {
        // A missing key reads as 0 and no arguments give null; neither value selects the model
        // page.
        arguments?.getInt("index")
    }

    private lateinit var binding: FragmentMatchDataTabBinding

    private val adapter: MatchDataAdapter by lazy {
        MatchDataAdapter(this, matchId, index, isModel)
    }

    private var currentTab: Int = 0

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMatchDataTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.vViewpager.adapter = adapter
        binding.vViewpager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Keeps the buttons in step when the user swipes instead of tapping.
                    updateTabStyle(position)
                }
            }
        )
        ViewPager2Helper.increaseTouchSlop(binding.vViewpager)

        if (isModel == true) {
            binding.btnLayout.visibility = View.VISIBLE
            // The labels come from the adapter's titles so that they match the pages.
            binding.dataBtn.text = adapter.getPageTitle(0)
            binding.modelBtn.text = adapter.getPageTitle(1)
        } else {
            binding.btnLayout.visibility = View.GONE
        }

        // An index of 21 or 22 opens on the model page; any other value, including null, opens on
        // the data page.
        if (index == 21 || index == 22) {
            selectTab(1)
        } else {
            selectTab(0)
        }

        binding.dataBtn.setOnClickListener {
            selectTab(0)
        }
        binding.modelBtn.setOnClickListener {
            selectTab(1)
        }
    }

    private fun selectTab(index: Int) {
        binding.vViewpager.setCurrentItem(index)
        // Styles the buttons directly as well; updateTabStyle sets every property in both
        // branches, so a second run from the page callback is harmless.
        updateTabStyle(index)
    }

    private fun updateTabStyle(index: Int) {
        this.currentTab = index
        // Any index other than 0 counts as the model tab.
        if (index == 0) {
            binding.dataBtn.setTextColor(resources.getColor(R.color.main_color, null))
            binding.dataBtn.setBackgroundResource(R.drawable.indicator_true)
            binding.modelBtn.setTextColor(resources.getColor(R.color.text4, null))
            binding.modelBtn.setBackgroundResource(R.drawable.indicator_false)
        } else {
            binding.dataBtn.setTextColor(resources.getColor(R.color.text4, null))
            binding.dataBtn.setBackgroundResource(R.drawable.indicator_false)
            binding.modelBtn.setTextColor(resources.getColor(R.color.main_color, null))
            binding.modelBtn.setBackgroundResource(R.drawable.indicator_true)
        }
    }

}
