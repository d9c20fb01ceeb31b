/*
 * Hosts the pre-main screen: a pager fed by `BeforeMainAdapter` and a bottom tab bar kept in step
 * with it in both directions. Swiping is off, so the page changes only through a tab selection or
 * a message redirect of type 3. Selecting or reselecting tab 3 while logged in posts a
 * `UserInfoEvent` so the user info is requested again. Activity results are forwarded to the page
 * currently shown.
 */
package com.netease.lottery.main.before

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.OnTabSelectListener
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.main.MainActivity
import com.netease.lottery.util.AppCommonUtil
import kotlinx.android.synthetic.main.fragment_before_main.*
import org.greenrobot.eventbus.EventBus

class BeforeMainFragment : LazyLoadBaseFragment() {

    /**
     * Created on first use with this fragment as owner. It also owns the tab list the tab bar is
     * given.
     */
    val adapter by lazy { BeforeMainAdapter(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_before_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager is set up before the redirect observer is attached, so a redirect that arrives
        // at once has an adapter to switch on.
        setupViewPager()
        // 消息页面跳转: 3 (用户中心) opens tab 3 (我的)
        (activity as? MainActivity)?.messageRedirectLiveData?.observe(viewLifecycleOwner) {
            if (it.redirectType == 3) vViewpager.setCurrentItem(3, false)
        }
        initData()
    }

    /**
     * @description ViewPager设置
     */
    private fun setupViewPager() {
        vViewpager.adapter = adapter
        // With user swiping disabled, `onPageChangeCallback` fires only for `setCurrentItem`
        // calls.
        vViewpager.isUserInputEnabled = false //禁用滑动
        //设置RecyclerView的缓存数
        (vViewpager.getChildAt(0) as? RecyclerView)?.setItemViewCacheSize(4)
        vViewpager.registerOnPageChangeCallback(onPageChangeCallback)
        // The tab bar gets the same list as the adapter, so a tab index always equals a page
        // index.
        vTabLayout.setTabData(adapter.tabEntities)
        vTabLayout.setOnTabSelectListener(tabSelectListener)
    }

    /**
     * @description ViewPager页面变化监听
     */
    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                vTabLayout.currentTab = position
            }
        }

    /**
     * @description TabLayout监听
     */
    private val tabSelectListener: OnTabSelectListener = object : OnTabSelectListener {
        override fun onTabSelect(index: Int) {
            // Passing `false` jumps straight to the page without a scroll animation.
            vViewpager.setCurrentItem(index, false)
            // Index 3 is the "my" page. The event is posted only for logged-in users.
            if (index == 3 && AppCommonUtil.isLoggedIn()) {
                EventBus.getDefault().post(UserInfoEvent())
            }
        }

        override fun onTabReselect(index: Int) {
            // 再次请求用户信息
            if (index == 3 && AppCommonUtil.isLoggedIn()) {
                EventBus.getDefault().post(UserInfoEvent())
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the page at the current pager position receives the result. If no fragment is found
        // there, nothing is forwarded.
        adapter.findFragment(vViewpager.currentItem)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    private fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
