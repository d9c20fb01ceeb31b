/*
 * Shows one day's matches for a category in a pull-to-refresh RecyclerView. The day comes from a
 * base timestamp and a tab position, and the fragment drives CompetitionListVM, observing its
 * LiveData to switch between loading, error and content states, fill the adapter and scroll. Most
 * observers are bound to the view lifecycle, but the list observer is added with observeForever in
 * onVisibilityChanged2 and removed in onFragmentHide. For tab positions 0, 1, 2 and 5, a Handler
 * loop re-posts refreshRunnable every 30 seconds until onFragmentHide clears it. Filter changes
 * arrive over EventBus and are applied only when their category and day match this page.
 */
package com.netease.lottery.competition.main_tab2.page_2

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.base.ListBaseFragment
import com.netease.lottery.competition.main_tab2.CompetitionTabFragment
import com.netease.lottery.competition.surprise.SurpriseFragment
import com.netease.lottery.event.HideEvent
import com.netease.lottery.event.MatchFilter
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.manager.SwitchManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.DayMatchAnalyzeListModel
import com.netease.lottery.sfc.anynineandwinninglottery.AnyNineAndSFCFragment
import com.netease.lottery.widget.NetworkErrorView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 赛事
 */
class CompetitionListFragment : ListBaseFragment(), MatchFilter.IMatchFilterEvent {
    //比赛分类
    private var matchCategory = 0

    //比赛分类(昨天:0, 今天:1, 明天:2, 后天:3)
    private var matchCategoryPosition = 0

    /**
     * Base timestamp in milliseconds; together with matchCategoryPosition it decides currentDay,
     * and it is reset by setMatchTime.
     */
    private var matchTime: Long = 0

    /**
     * When true, the winning-colours entry is shown, HideEvent(true) is posted on visibility
     * changes, and the parent's filter is hidden on hide.
     */
    private var isSfc = false

    //日期（yyyy-MM-dd 00:00:00）
    private var currentDay = ""

    /**
     * Carries the periodic refreshRunnable loop; onFragmentHide clears every callback on it with
     * removeCallbacksAndMessages(null).
     */
    var handler = Handler()
    /**
     * Millisecond time of the last visible refresh or hide; onVisibilityChanged2 compares it
     * against the five-minute staleness limit.
     */
    private var lastRefreshTime = 0L

    /**
     * Last count delivered by surpriseObserver; the surprise button opens SurpriseFragment only
     * while this is above zero.
     */
    private var surpriseCount = 0

    /**
     * The ViewModel is scoped to this fragment, so it outlives view recreation but not the
     * fragment itself.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(CompetitionListVM::class.java)
    }

    private val adapterLazy = lazy {
        // matchCategoryPosition and isSfc are read once, when the adapter is first accessed, so
        // later changes to them do not reach the adapter.
        CompetitionListAdapter(this, matchCategoryPosition, isSfc)
    }

    private val adapter: CompetitionListAdapter by adapterLazy

    private val viewModel: CompetitionListVM by viewModelLazy

    /**
     * Set by setMatchTime so that the next onVisibilityChanged2 refreshes even when it is called
     * with visibility false.
     */
    private var pendingRefresh = false

    /**
     * Reads the page arguments, using 0 or false when there are no arguments, and derives
     * currentDay from them.
     */
    override fun initPageInfo() {
        super.initPageInfo()
        matchCategory = arguments?.getInt("match_category") ?: 0
        matchCategoryPosition = arguments?.getInt("match_category_position") ?: 0
        matchTime = arguments?.getLong("time") ?: 0
        isSfc = arguments?.getBoolean("is_sfc") ?: false

        // 计算MatchList的日期范围
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"))
        // Start from the base time in GMT+8 so the day boundary is the same whatever the device
        // zone.
        calendar.timeInMillis = matchTime
        // Position 1 keeps the base day, position 0 moves back one day and position 2 moves
        // forward one. For example, if the base time falls on day D, position 0 yields "D-1
        // 00:00:00".
        calendar.add(Calendar.DATE, matchCategoryPosition - 1)
        val format = SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.CHINA)
        // The formatter must use the calendar's GMT+8 zone, or the printed date could shift by a
        // day near midnight.
        format.timeZone = calendar.timeZone
        currentDay = format.format(calendar.time)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment life, not just the view, so onMatchFilterEvent can
        // update the loader even while the view is gone; unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_competition_tab_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // The ViewModel is started with the page parameters before any observer is attached.
        viewModel.start(matchCategory, currentDay, isSfc, matchCategoryPosition)

        // These observers use viewLifecycleOwner, so they detach automatically when the view is
        // destroyed and are re-added on recreation.
        viewModel.pageLiveData.observe(viewLifecycleOwner, stateObserver)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, refreshObserver)
        viewModel.scrollPositionLiveData.observe(viewLifecycleOwner, positionObserver)
        viewModel.analyzeLiveData.observe(viewLifecycleOwner, analyzeObserver)

        // The surprise button and its observer exist only on category 1, position 1, and only
        // while the remote switch is on; otherwise the button is hidden.
        if (matchCategory == 1 && matchCategoryPosition == 1 && SwitchManager.isSurpriseMatchEnabled) {
            viewModel.surpriseLiveData.observe(viewLifecycleOwner, surpriseObserver)
            requireView().findViewById<ImageView>(R.id.vHasSurprise).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.vHasSurprise).visibility = View.GONE
        }
    }

    override fun onVisibilityChanged2(visibility: Boolean) {
        super.onVisibilityChanged2(visibility)

        // pendingRefresh forces one full refresh even when the fragment is not becoming visible,
        // and it is cleared so the refresh runs once per setMatchTime.
        if (visibility || pendingRefresh) {
            pendingRefresh = false
            listHelper.sendRefreshEvent(true, true, "pull")
            viewModel.refresh(true, true)
            lastRefreshTime = System.currentTimeMillis()
        }

        //昨天:0, 今天:1, 明天:2
        when (matchCategoryPosition) {
            // Positions 0, 1, 2 and 5 start the periodic live-match loop.
            0, 1, 2, 5 -> {
                // If more than 5 minutes (300000 ms) have passed since lastRefreshTime, it
                // refreshes again at once; for example, a diff of 400000 ms triggers it.
                val diff = System.currentTimeMillis() - lastRefreshTime
                var delay = 30000L
                if (diff > 5 * 60 * 1000) {
                    listHelper.sendRefreshEvent(true, true, "pull")
                    viewModel.refresh(true, true)
                } else if (!visibility && !pendingRefresh) {
                    delay = 1000L
                }
                // refreshRunnable re-posts itself, so this starts a loop that only
                // handler.removeCallbacksAndMessages in onFragmentHide stops.
                handler.postDelayed(refreshRunnable, delay)
            }
        }

        if (isSfc) {
            EventBus.getDefault().post(HideEvent(true))
        } else {
            EventBus.getDefault().post(HideEvent(false))
        }

        // The surprise count is fetched on category 1, position 1 even if the switch is off, but
        // it is only observed when the switch is on.
        if (matchCategory == 1 && matchCategoryPosition == 1) {
            viewModel.fetchSurpriseSize()
        }
        // Added here and removed in onFragmentHide.
        viewModel.listLiveData.observeForever(listObserver)
    }

    override fun onFragmentHide() {
        super.onFragmentHide()
        // The tab container is expected two levels up; if the cast fails, the filter visibility is
        // left as it is.
        val tabFragment = parentFragment?.parentFragment as? CompetitionTabFragment
        tabFragment?.getFilterVisible()?.value = !isSfc
        // Stops refreshRunnable and any other callback pending on this handler.
        handler.removeCallbacksAndMessages(null)
        // Recording hide time lets the next show skip the extra refresh when it comes back within
        // five minutes.
        lastRefreshTime = System.currentTimeMillis()
        viewModel.listLiveData.removeObserver(listObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initViews() {
        // Pull-to-refresh is on and load-more is off, so loadMoreListener only runs if load-more
        // is enabled elsewhere.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setOnRefreshListener(refreshListener)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setOnLoadMoreListener(loadMoreListener)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
            .addOnChildAttachStateChangeListener(attachStateListener)
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
            .addOnScrollListener(scrollListener)

        requireView().findViewById<LinearLayout>(R.id.mWinningColours).visibility =
            if (isSfc) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.mWinningColours)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Opens the any-nine and SFC page, passing link info from this page.
                    AnyNineAndSFCFragment.start(activity, pageInfo.createLinkInfo())
                }
            })

        requireView().findViewById<ImageView>(R.id.vHasSurprise)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // With surprises available it opens the surprise page; otherwise it shows a
                    // tip for 3000 ms.
                    if (surpriseCount > 0) {
                        SurpriseFragment.start(activity, pageInfo.createLinkInfo("浮层", ""))
                    } else {
                        // The tip is shown only when it is hidden, so repeated taps do not queue
                        // extra hide callbacks while it is up.
                        if (requireView().findViewById<ImageView>(R.id.vHasSurpriseTips).visibility == View.GONE) {
                            requireView().findViewById<ImageView>(R.id.vHasSurpriseTips).visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.vHasSurpriseTips)
                                .postDelayed(object : Runnable {
                                    override fun run() {
                                        // Uses view? because the view may be destroyed within
                                        // those three seconds.
                                        view?.findViewById<ImageView>(R.id.vHasSurpriseTips)?.visibility =
                                            View.GONE
                                    }
                                }, 3000)
                        }
                    }
                    GalaxyEvents.sendEntryEvent(pageInfo, "冷门预警", "浮层")
                    GalaxyStats.recordEvent("Column", "冷门预警")
                }
            })

        requireView().findViewById<ImageView>(R.id.vInProgress)
            .setOnClickListener({
                // A negative selectedIndex falls back to position 0.
                val index = if (viewModel.selectedIndex < 0) 0 else viewModel.selectedIndex
                val layoutManager = requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager
                (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
                // After 500 ms, once the jump has been laid out, the button visibility is
                // re-evaluated against the new visible range.
                requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
                    .postDelayed(object : Runnable {
                        override fun run() {
                            updateInProgressButton()
                        }
                    }, 500)
                GalaxyEvents.sendEntryEvent(pageInfo, "进行中按钮", "浮层")
                GalaxyStats.recordEvent("Column", "进行中按钮")
            })

        requireView().findViewById<LinearLayout>(R.id.vDayMatchAnalyzeList)
            .setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Opens a web page built on ApiUrls.WEB_BASE_URL, with no title.
                        BaseBridgeWebFragment.startWebFragment(
                            context,
                            null,
                            ApiUrls.WEB_BASE_URL + "offline/vipmatchlist.html?from=hc_matchlist&navhidden=1"
                        )
                    }
                })
    }

    /**
     * Hides the in-progress button by sliding it right by its own width when limitIndex is at or
     * past the first visible row and the last visible row reaches selectedIndex; otherwise it
     * slides it back in. For example, with rows 3 to 10 visible, limitIndex 5 and selectedIndex 8,
     * the button hides.
     */
    private fun updateInProgressButton() {
        val layoutManager = view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.layoutManager
        (layoutManager as? LinearLayoutManager)?.also { linearLayoutManager ->
            val firstIndex = linearLayoutManager.findFirstVisibleItemPosition()
            val lastIndex = linearLayoutManager.findLastVisibleItemPosition()
            if (viewModel.limitIndex >= firstIndex && lastIndex >= viewModel.selectedIndex) {
                // The animation runs only on an actual change of visibility, so repeated calls
                // while it is already hidden or shown do nothing.
                if (requireView().findViewById<ImageView>(R.id.vInProgress).visibility != View.GONE) {
                    val animator = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f
                    )
                    animator.duration = 400
                    requireView().findViewById<ImageView>(R.id.vInProgress).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.vInProgress).animation = animator
                }
            } else {
                if (requireView().findViewById<ImageView>(R.id.vInProgress).visibility != View.VISIBLE) {
                    val animator = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f
                    )
                    animator.duration = 400
                    requireView().findViewById<ImageView>(R.id.vInProgress).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.vInProgress).animation = animator
                }
            }
        }
    }

    /**
     * EventBus delivers the filter to every registered list page, so each page checks category and
     * day first.
     */
    @Subscribe
    fun onMatchFilterEvent(event: MatchFilter) {
        // Only the page with the same category and day string applies the filter.
        if (event.mCategory == matchCategory && event.mDay == currentDay) {
            listHelper.sendRefreshEvent(true, true, "filter_click")
            // If loader is null, the filter and reset are skipped but the refresh still runs.
            viewModel.loader?.filter = event
            viewModel.loader?.resetList()
            // The in-progress button is hidden until the filtered list arrives, since the old
            // positions no longer apply.
            view?.findViewById<ImageView>(R.id.vInProgress)?.visibility = View.GONE
            viewModel.refresh(true, true)
        }
    }

    /**
     * Maps page states to views: a null state does nothing, 0 hides both views, 1 and 2 show error
     * content with retry, 3 shows loading and 4 shows the list. Other values change nothing.
     */
    private fun stateChanged(state: Int?) {
        when (state ?: return) {
            0 -> {
                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).visibility = View.GONE
                requireView().findViewById<NetworkErrorView>(R.id.mNetWorkView).visibility = View.GONE
            }
            1 -> {
                requireView().findViewById<NetworkErrorView>(R.id.mNetWorkView)
                    .setErrorContent(
                        0,
                        R.mipmap.network_error,
                        R.mipmap.no_data,
                        resources.getString(R.string.competition_list_empty_text),
                        null,
                        object : View.OnClickListener {
                            override fun onClick(v: View) {
                                listHelper.sendRefreshEvent(true, false, "error_click")
                                // Retries from state 1 call refresh(true, true), while state 2
                                // calls refresh(true).
                                viewModel.refresh(true, true)
                            }
                        })
                requireView().findViewById<NetworkErrorView>(R.id.mNetWorkView).showError(true)
                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).visibility = View.GONE
            }
            2 -> {
                requireView().findViewById<NetworkErrorView>(R.id.mNetWorkView)
                    .setErrorContent(
                        1,
                        R.mipmap.network_error,
                        R.mipmap.no_data,
                        resources.getString(R.string.competition_list_empty_text),
                        null,
                        object : View.OnClickListener {
                            override fun onClick(v: View) {
                                listHelper.sendRefreshEvent(true, false, "error_click")
                                viewModel.refresh(true)
                            }
                        })
                requireView().findViewById<NetworkErrorView>(R.id.mNetWorkView).showError(true)
                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).visibility = View.GONE
            }
            3 -> {
                requireView().findViewById<NetworkErrorView>(R.id.mNetWorkView).showLoading(true)
                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).visibility = View.GONE
            }
            4 -> {
                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).visibility = View.VISIBLE
                requireView().findViewById<NetworkErrorView>(R.id.mNetWorkView).visibility = View.GONE
            }
        }
    }

    /**
     * Replaces all items and redraws the whole list, then re-checks the in-progress button against
     * the new contents.
     */
    private fun listChanged(list: List<BaseListModel>?) {
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
        updateInProgressButton()
    }

    private fun refreshChanged(refreshing: Boolean?) {
        // Only a false value returns early; any other value finishes whichever refresh or
        // load-more animation is running.
        if (refreshing == false) {
            return
        }
        //停止“刷新”和“加载更多”的状态
        if (requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isRefreshing) {
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
        }
        if (requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isLoading) {
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
        }
    }

    /**
     * A position of 0 or more jumps there with zero offset; a negative or null position posts a
     * smooth scroll to the adapter item count on position 1 and to the top on the other positions.
     */
    private fun positionChanged(position: Int?) {
        if ((position ?: -1) >= 0) {
            val layoutManager = requireView().findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager
            (layoutManager as? LinearLayoutManager)?.also { linearLayoutManager ->
                linearLayoutManager.scrollToPositionWithOffset(position ?: return, 0)
            }
        } else {
            //今天
            if (matchCategoryPosition == 1) {
                // Posted so the scroll runs after the RecyclerView has laid out the new items.
                view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.post(object : Runnable {
                    override fun run() {
                        view?.findViewById<RecyclerView>(R.id.mRecyclerView)
                            ?.also { recyclerView ->
                                recyclerView.smoothScrollToPosition(adapter.itemCount)
                            }
                    }
                })
            } else {
                view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.post(object : Runnable {
                    override fun run() {
                        view?.findViewById<RecyclerView>(R.id.mRecyclerView)
                            ?.smoothScrollToPosition(0)
                    }
                })
            }
        }
    }

    private fun surpriseChanged(count: Int?) {
        // A null count is treated as 0, which shows the no-surprise image and makes taps show the
        // tip.
        surpriseCount = count ?: 0
        if (surpriseCount > 0) {
            requireView().findViewById<ImageView>(R.id.vHasSurprise).setImageResource(R.mipmap.has_surprise_true)
        } else {
            requireView().findViewById<ImageView>(R.id.vHasSurprise).setImageResource(R.mipmap.has_surprise_false)
        }
    }

    private fun analyzeChanged(model: DayMatchAnalyzeListModel?) {
        // A null model or an empty analyzeStr hides the analysis banner.
        val tip = model?.analyzeStr
        if (tip.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.vDayMatchAnalyzeList).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.vDayMatchAnalyzeList).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.vLockDesc).text = model?.analyzeStr
        }
    }

    /**
     * A manual pull calls refresh(true), while visibility and filter refreshes call refresh(true,
     * true).
     */
    private val refreshListener = object : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            //刷新
            listHelper.sendRefreshEvent(true, false, "pull")
            viewModel.refresh(true)
        }
    }

    private val loadMoreListener = object : OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            //加载更多
            listHelper.sendRefreshEvent(false, false, "pull")
            viewModel.refresh(false)
        }
    }

    // A row entering the window starts its exposure timing; a row leaving it hands its time on.
    private val attachStateListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            listHelper.onItemHidden(view)
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            listHelper.onItemShown(view)
        }
    }

    /**
     * The button is re-evaluated only when scrolling stops, not on every scroll frame.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateInProgressButton()
            }
        }
    }

    /**
     * Each observer only forwards to its handler, and each is kept in a field so it can be passed
     * to observe or removeObserver as the same instance.
     */
    private val stateObserver = object : Observer<Int> {
        override fun onChanged(value: Int) {
            stateChanged(value)
        }
    }

    private val listObserver = object : Observer<List<BaseListModel>?> {
        override fun onChanged(value: List<BaseListModel>?) {
            listChanged(value)
        }
    }

    private val refreshObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            refreshChanged(value)
        }
    }

    private val positionObserver = object : Observer<Int> {
        override fun onChanged(value: Int) {
            positionChanged(value)
        }
    }

    private val surpriseObserver = object : Observer<Int?> {
        override fun onChanged(value: Int?) {
            surpriseChanged(value)
        }
    }

    private val analyzeObserver = object : Observer<DayMatchAnalyzeListModel?> {
        override fun onChanged(value: DayMatchAnalyzeListModel?) {
            analyzeChanged(value)
        }
    }

    /**
     * Returns the loader's current filter, or null when there is no loader.
     */
    override val matchFilterEvent: MatchFilter?
        get() = viewModel.loader?.filter

    /**
     * Looks up the list view each time; it throws if called before onCreateView or after the view
     * is destroyed.
     */
    override fun getRecyclerView(): RecyclerView {
        return requireView().findViewById(R.id.mRecyclerView)
    }

    /**
     * Recomputes currentDay in the same way as initPageInfo for a new base time and pushes it to
     * the loader, without refreshing at once. The change is picked up by the next
     * onVisibilityChanged2 through pendingRefresh.
     */
    fun setMatchTime(time: Long) {
        matchTime = time

        //计算MatchList的日期范围
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"))
        calendar.timeInMillis = matchTime
        calendar.add(Calendar.DATE, matchCategoryPosition - 1)
        val format = SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.CHINA)
        format.timeZone = calendar.timeZone
        currentDay = format.format(calendar.time)

        // If the loader is null, the new day is not applied to it.
        viewModel?.loader?.setDay(currentDay)

        pendingRefresh = true
    }

    /**
     * Fetches live matches and re-posts itself 30000 ms later, so it keeps running until the
     * handler's callbacks are removed.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            listHelper.sendRefreshEvent(true, true, "pull")
            viewModel.fetchLiveMatches()
            handler.postDelayed(this, 30000)
        }
    }

    companion object {
    }
}
