/*
 * Shows football and basketball remind-setting pages in a tabbed pager, both built with the same
 * view model and page info. onCreateView builds the pages before the base view and adds them to
 * the adapter's list. onViewCreated attaches the pager, ties the loading indicator to the view
 * model, and binds both pages to LiveRemindManager's shared data through one observer. Each resume
 * asks the manager to fetch fresh data.
 */
package com.netease.lottery.competition.LiveRemind

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.netease.lottery.R
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.competition.LiveRemind.setting.BasketballSettingView
import com.netease.lottery.competition.LiveRemind.setting.FootballSettingView
import com.netease.lottery.competition.LiveRemind.setting.LiveRemindSettingAdapter
import com.netease.lottery.competition.LiveRemind.setting.LiveRemindSettingFragment
import com.netease.lottery.model.LiveRemindModel

class LiveRemindFragment : LazyLoadBaseFragment() {

    private var footballSettingView: FootballSettingView? = null

    private var basketballSettingView: BasketballSettingView? = null

    /**
     * Titles follow the order in which onCreateView adds pages: football, then basketball.
     */
    private val tabTitles = arrayOf("足球", "篮球")

    private val settingViews = ArrayList<View>()

    /**
     * Built while the list is still empty. setupViewPager calls notifyDataSetChanged after
     * onCreateView has filled it.
     */
    private val settingAdapter = LiveRemindSettingAdapter(settingViews)

    companion object {

        // Returns quietly on a null activity. Otherwise it passes linkInfo under "LINK_INFO" and
        // opens the container activity with LiveRemindSettingFragment's class name.
        @JvmStatic
        fun launch(activity: Activity?, linkInfo: LinkInfo) {
            if (activity == null) {
                return
            }

            val bundle = Bundle()
            bundle.putSerializable("LINK_INFO", linkInfo)

            val className = LiveRemindSettingFragment::class.java.name
            FragmentContainerActivity.startFromActivity(activity, className, bundle)
        }
    }

    /**
     * Fragment-scoped and created on first access, which is the first getViewModel call in
     * onCreateView.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this)[LiveRemindVM::class.java] }

    /**
     * Sends the same model to both pages. A page that is still null is skipped.
     */
    private val modelObserver = Observer<LiveRemindModel> {
        footballSettingView?.bindModel(it)
        basketballSettingView?.bindModel(it)
    }

    override fun initPageInfo() {
        super.initPageInfo()

        pageInfo._pt = "赛事提醒页"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Pages are built before the base view, so setupViewPager finds them in the list.
        footballSettingView = FootballSettingView(activity, getViewModel(), pageInfo)
        basketballSettingView = BasketballSettingView(activity, getViewModel(), pageInfo)

        footballSettingView?.let { settingViews.add(it) }
        basketballSettingView?.let { settingViews.add(it) }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("比赛设置")
        val contentView = View.inflate(activity, R.layout.live_remind_setting_fragment, null)
        addContentView(contentView, true)

        setupViewPager()

        // A null loading value counts as false.
        getViewModel().loading.observe(this.viewLifecycleOwner, Observer {
            showLoading(it ?: false)
        })

        // Bound to the view lifecycle, so the observer stops when the view is destroyed. LiveData
        // hands it the current value once the view is active.
        LiveRemindManager.liveRemindData.observe(this.viewLifecycleOwner, modelObserver)
    }

    private fun getViewModel(): LiveRemindVM {
        return viewModelLazy.value
    }

    fun setupViewPager() {
        // view!! relies on this running from onViewCreated, after the view exists.
        val viewPager = view!!.findViewById<ViewPager>(R.id.viewpager)
        viewPager.adapter = settingAdapter
        // With two pages, a limit of 1 keeps both alive while swiping.
        view!!.findViewById<ViewPager>(R.id.viewpager).setOffscreenPageLimit(1)
        //初始化界面
        view!!.findViewById<SlidingTabLayout>(R.id.vTabLayout).setViewPager(view!!.findViewById<ViewPager>(R.id.viewpager), tabTitles)
        // Opens on the football tab.
        view!!.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(0)
        settingAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()

        // Fetching on every resume refreshes the settings after returning to this screen.
        LiveRemindManager.fetchLiveRemind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
