/*
 * Hosts a paged screen: a ViewPager filled by DataServicePagerAdapter, a sliding tab strip bound
 * to it, a back button that finishes the activity, and a help button that opens a web page chosen
 * by the current page. The companion's open packs a tab index and link info into arguments and
 * launches this fragment through FragmentContainerActivity. onViewCreated reads the index back,
 * selects that page, and reports the first page and every later switch through onPageSelected.
 * tabType is kept equal to the selected page.
 */
package com.netease.lottery.dataservice

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.databinding.DataServiceFragmentBinding
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.galaxy.GalaxyTracker
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.app.ApiUrls

class DataServiceFragment : BaseFragment() {

    companion object {

        @JvmStatic
        fun open(activity: Activity?, tabType: Int, linkInfo: LinkInfo?) {
            // A null activity makes the call a no-op.
            activity ?: return
            val bundle = Bundle()
            bundle.putInt("TYPE_TAB", tabType)
            bundle.putSerializable("LINK_INFO", linkInfo)
            // The bundle becomes this fragment's arguments, which onViewCreated reads under the
            // same "TYPE_TAB" key.
            FragmentContainerActivity.start(activity, DataServiceFragment::class.java.name, bundle)
        }
    }

    private lateinit var binding: DataServiceFragmentBinding

    /**
     * Set from the arguments, then updated by the page-change listener.
     */
    var tabType: Int = 0

    private fun onBackClick(v: View) {
        activity?.finish()
    }

    private fun onHelpClick(v: View) {
        // The suffix follows the current page: index 0 appends "1", index 1 appends "2" and index
        // 2 appends "0". Any other index leaves the path with no suffix.
        var url = ApiUrls.BASE_URL + "vuehtml/exponentialmodel/"
        if (binding.viewPager.currentItem == 0) {
            url += "1"
        } else if (binding.viewPager.currentItem == 1) {
            url += "2"
        } else if (binding.viewPager.currentItem == 2) {
            url += "0"
        }
        DefaultWebFragment.open(activity, "数据服务说明", url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so the click handlers and onPageSelected can only run after this
        // line.
        binding = DataServiceFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // If arguments exist but have no "TYPE_TAB" key, the default is 2. If there are no
            // arguments at all, tabType stays 0.
            tabType = it.getInt("TYPE_TAB", 2)
        }
        binding.back.setOnClickListener(::onBackClick)
        binding.moreDes.setOnClickListener(::onHelpClick)
        binding.viewPager.adapter = DataServicePagerAdapter(this)
        binding.viewPager.offscreenPageLimit = 2
        binding.slidingTabLayout.tabLayout.setViewPager(binding.viewPager)
        // The listener is added after this jump, so the jump fires no callback. The explicit
        // onPageSelected call below reports the first page instead.
        binding.viewPager.currentItem = tabType
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tabType = position
                // The qualified call reaches the fragment's method. Inside the listener, a bare
                // onPageSelected would call this override again.
                this@DataServiceFragment.onPageSelected(tabType)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        onPageSelected(tabType)
    }

    override fun initPageInfo() {
        super.initPageInfo()
        getPageInfo()._pt = "指数模型"
    }

    /**
     * Looks up the title for position in the pager's adapter and sends it to both GalaxyEvents and
     * GalaxyTracker.
     */
    fun onPageSelected(position: Int) {
        val adapter = when (val adapter = binding.viewPager.adapter) {
            is DataServicePagerAdapter -> adapter
            else -> null
        }
        // If the adapter is not a DataServicePagerAdapter, the safe call gives null, and toString
        // turns that into the text "null", which is still tracked.
        val name = adapter?.getPageTitle(position).toString()
        GalaxyEvents.trackClick(getPageInfo(), null, null, name, "切换子页面")
        GalaxyTracker.track("index", name)
    }

}
