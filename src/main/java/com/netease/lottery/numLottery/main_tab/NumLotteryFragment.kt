/*
 * Shows a lazily loaded list of number-lottery items with pull-to-refresh, load-more and a filter
 * bar, all driven by a view model whose live data it observes. setupViews wires gestures and
 * clicks to view model calls; observeData starts the view model and subscribes to its state, list,
 * refresh and filter data; render switches between the error view and the list. The filter lives
 * in the view model's filterLiveData, and the floating bar, the adapter row at filterPosition and
 * the filter popup all read it. Re-posting the same filter value is how those views are made to
 * redraw. loadInitial must run before reload or loadPage do anything, since it creates the loader
 * they call.
 */
package com.netease.lottery.numLottery.main_tab

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.SnappingLinearLayoutManager
import com.netease.lottery.map.MapFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.numLottery.main_tab.view.NumLotteryFilterPopup
import com.netease.lottery.numLottery.main_tab.view.NumLotteryFilterView
import com.netease.lottery.numLottery.numLotterySetting.NumLotterySettingFragment
import com.netease.lottery.numLottery.numLotterySetting.NumLotterySettingStore
import com.netease.lottery.util.PrefUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_num_lottery.*
import razerdp.basepopup.BasePopupWindow
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

class NumLotteryFragment : LazyLoadBaseFragment() {

    /**
     * Adapter position of the filter row. The floating vFilter bar is hidden while the first
     * visible item is above this row, and showFilter scrolls here before acting.
     */
    var filterPosition = 1

    private val viewModel: NumLotteryVM by lazy {
        ViewModelProvider(this).get<NumLotteryVM>(
            NumLotteryVM::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_num_lottery, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeData()
    }

    /**
     * Reloads the tab each time it becomes visible. The first-run tip check runs on every
     * visibility change, whether shown or hidden.
     */
    override fun onVisibilityChanged2(visible: Boolean) {
        super.onVisibilityChanged2(visible)
        if (visible){
            viewModel.reload()
        }
        showHomeTip()
    }

    override fun onFragmentHide() {
        super.onFragmentHide()
        // Reading filterPopup here creates the popup if it was never built.
        filterPopup.dismiss()
    }

    private fun setupViews() {
        vRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh reloads the whole tab through reload, while load-more asks only
                // for the next page.
                viewModel.reload()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })

        // With no item animator, the notifyItemChanged calls below redraw rows without change
        // animations.
        vRecyclerView.itemAnimator = null
        vRecyclerView.layoutManager = SnappingLinearLayoutManager(activity,RecyclerView.VERTICAL,false)
        vRecyclerView.adapter = adapter

        vRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager =
                    vRecyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition =
                    linearLayoutManager.findFirstVisibleItemPosition()
                // Example: with filterPosition 1, the bar is invisible while row 0 is first on
                // screen and becomes visible once row 1 or later is first.
                vFilter.visibility =
                    if (firstVisibleItemPosition < filterPosition) View.INVISIBLE else View.VISIBLE
            }
        })

        vFilter.setListener(object : NumLotteryFilterView.OnTabSelectListener {
            override fun onTabSelected(position: Int) {
                // Tabs on the floating bar jump to the filter row instead of smooth-scrolling.
                showFilter(position, false)
            }
        })

        vSetting.setOnClickListener {
            activity?.let {
                NumLotterySettingFragment.launch(
                    it
                )
            }
            GalaxyStats.recordEvent("Digital", "彩种定制")
        }

        vLotteryShop.setOnClickListener {
            activity?.let {
                MapFragment.launch(it)
            }
            GalaxyStats.recordEvent("Digital", "彩票站")
        }

    }

    private fun observeData() {
        // Must come before the observers: it sets the default filter 0 and creates the loader used
        // by reload and loadPage.
        viewModel.loadInitial()
        viewModel.stateLiveData.observe(viewLifecycleOwner, stateObserver)
        viewModel.refreshLiveData.observe(viewLifecycleOwner, refreshObserver)
        viewModel.listLiveData.observe(viewLifecycleOwner, listObserver)
        viewModel.loadMoreLiveData.observe(viewLifecycleOwner, Observer {
            // A null value leaves load-more enabled.
            vRefreshLayout.setEnableLoadMore(it ?: true)
        })
        viewModel.filterLiveData.observe(viewLifecycleOwner, Observer {
            it?.filter?.let { selectFilter ->
                vFilter.setSelectedTab(selectFilter)
            }
            // Redraws the filter row on every filter post, including the unchanged re-posts from
            // the popup's dismiss and before-show callbacks.
            adapter.notifyItemChanged(filterPosition)
        })

        NumLotterySettingStore.liveSettings.observe(
            viewLifecycleOwner,
            Observer {
                // Redraws row 0 300 ms after any settings change. Handler() binds to the looper of
                // the thread the observer runs on, which is the main thread.
                Handler().postDelayed({ adapter.notifyItemChanged(0) }, 300)
            })
    }

    private val adapter: NumLotteryAdapter by lazy {
        NumLotteryAdapter(
            this
        )
    }

    private val stateObserver = Observer<Int> { render(it) }

    private val listObserver = Observer<List<BaseListModel>> {
        adapter.setItems(it)
    }

    /**
     * Only an explicit false is ignored; true or null stops any running refresh or load-more
     * animation.
     */
    private val refreshObserver = Observer<Boolean?> {
        if (it == false) {
            return@Observer
        }
        if (vRefreshLayout.isRefreshing) {
            vRefreshLayout.finishRefresh()
        }
        if (vRefreshLayout.isLoading) {
            vRefreshLayout.finishLoadMore()
        }
    }

    fun loadData(refresh: Boolean) {
        viewModel.loadPage(refresh)
    }

    /**
     * Brings the filter row into view, then either opens the popup for tab 1 or, for any other
     * tab, resets the filter to 0 and reloads.
     */
    fun showFilter(position: Int, smoothScroll: Boolean) {
        if (smoothScroll) {
            vRecyclerView.smoothScrollToPosition(filterPosition)
        } else {
            vRecyclerView.scrollToPosition(filterPosition)
        }
        if (position == 1) {
            vFilter.resetTabs()
            // If the floating bar is not visible yet, the popup waits 300 ms before anchoring to
            // the bar.
            val delay = if (vFilter.visibility == View.VISIBLE) 0L else 300L
            vFilter.postDelayed( {
                // The synthetic view lookup can return null if the view is destroyed during the
                // delay; the popup is then skipped.
                val view = vFilter ?: return@postDelayed
                filterPopup.setFilter(viewModel.filterLiveData.value?.filter, viewModel.filterLiveData.value?.filterParam)
                filterPopup.showPopupWindow(view)
            } , delay)
        } else {
            updateFilter(0)
        }
    }

    /**
     * Changes the current filter model in place and posts the same object back so its observers
     * fire, then requests a fresh first page. On a null model nothing is set, but the reload still
     * runs.
     */
    private fun updateFilter(filter: Int) {
        val value = viewModel.filterLiveData.value
        value?.filter = filter
        viewModel.filterLiveData.value = value
        loadData(true)
    }

    /**
     * A stored counter drives a two-step tip. At 0 the digit tip is shown and the counter moves to
     * 1; the next call shows the home tip and moves it to 2; from 2 onward nothing is shown.
     */
    private fun showHomeTip(){
        val state = PrefUtil.getInt("num_lottery_home_tip",0)
        if (state == 0){
            PrefUtil.putInt("num_lottery_home_tip",1)
            val quickPopup = QuickPopupBuilder.with(context)
                .contentView(R.layout.num_lottery_digit_tip)
                .config(QuickPopupConfig()
                    .gravity(Gravity.BOTTOM)
                    .background(null)
                ).build()
            // The popup is posted onto vSetting's queue before it is anchored to vSetting, and it
            // closes itself 5 seconds later.
            vSetting.post { quickPopup.showPopupWindow(vSetting)}
            vSetting.postDelayed({quickPopup.dismiss()}, 5_000)
        }else if (state == 1){
            PrefUtil.putInt("num_lottery_home_tip",2)
            val quickPopup = QuickPopupBuilder.with(context)
                .contentView(R.layout.num_lottery_home_tip)
                .config(QuickPopupConfig()
                    .gravity(Gravity.BOTTOM)
                    .background(null)
                ).build()
            vSetting.post { quickPopup.showPopupWindow(vSetting)}
            vSetting.postDelayed({quickPopup.dismiss()}, 5_000)
        }
    }

    /**
     * Built once on first use. Picking an item applies it as the filter, which also reloads the
     * list, and then closes the popup.
     */
    val filterPopup: NumLotteryFilterPopup by lazy {
        NumLotteryFilterPopup(this).also {
            it.setListener(object : NumLotteryFilterPopup.OnItemSelectListener {
                override fun onItemSelected(listTypeId: Int) {
                    updateFilter(listTypeId)
                    it.dismiss()
                }
            })
            it.setOnDismissListener( object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    // Re-posting the unchanged value lets the filter observer resync the bar's
                    // selected tab and the filter row after the popup closes.
                    viewModel.filterLiveData.value = viewModel.filterLiveData.value
                }
            })
            // Blocks showing while the fragment is not in its visible state, and in that case
            // re-posts the filter so the bar and row return to the current selection.
            it.setOnBeforeShowCallback { _, _, _ ->
                if (!isVisibleState){
                    viewModel.filterLiveData.value = viewModel.filterLiveData.value
                }
                return@setOnBeforeShowCallback isVisibleState
            }
        }
    }

    // 0：全部隐藏，1：网络错误可重试，2：无方案，3：加载中，4：显示列表
    private fun render(state: Int?) {
        when (state) {
            4 -> {
                vErrorView.visibility = View.GONE
                vRecyclerView.visibility = View.VISIBLE
            }
            // The error state offers a retry that reloads the tab.
            1 -> {
                vErrorView.setErrorContent(
                    0, R.mipmap.network_error,
                    R.mipmap.no_data, "", null
                ) { v -> viewModel.reload() }
                vErrorView.visibility = View.VISIBLE
                vRecyclerView.visibility = View.GONE
            }
            3 -> {
                vErrorView.showLoading(true)
                vErrorView.visibility = View.VISIBLE
                vRecyclerView.visibility = View.GONE
            }
            2 -> {
                vErrorView.setErrorContent(
                    1,
                    R.mipmap.network_error,
                    R.mipmap.icon_chat_close,
                    "该赛事没有方案", null, null
                )
                vErrorView.visibility = View.VISIBLE
                vRecyclerView.visibility = View.GONE
            }
            0 -> {
                vErrorView.visibility = View.GONE
                vRecyclerView.visibility = View.GONE
            }
            else -> {
            }
        }
    }
}
