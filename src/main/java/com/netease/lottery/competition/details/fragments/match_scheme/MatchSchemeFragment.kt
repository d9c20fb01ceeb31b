/*
 * Shows the scheme list for one match, driven by MatchSchemeVM. onViewCreated sets up the refresh
 * layout and recycler view, then has the view model build its loader for the match id and observes
 * status, list and load-more LiveData. Status switches between the error or loading view and the
 * list, and each new list ends any refresh or load-more animation before going into the adapter.
 * Becoming visible triggers a reload and starts a handler loop that updates the countdown in
 * visible group-buy rows; hiding the fragment clears that handler.
 */
package com.netease.lottery.competition.details.fragments.match_scheme

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.SnappingLinearLayoutManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.normal.new_scheme_item_view.SchemeGroupBuyVH
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout
import kotlinx.android.synthetic.main.fragment_match_scheme_listview.*

class MatchSchemeFragment : LazyLoadBaseFragment() {

    // Falls back to 0 when the fragment has no arguments.
    private val matchId: Long by lazy { arguments?.getLong("match_id") ?: 0 }

    // Written by the adapter with the filter row's adapter position; starts at 2.
    private var filterType = 2
    // Scoped to this fragment, so it outlives configuration changes and is cleared with the
    // fragment.
    private val viewModel: MatchSchemeVM by lazy {
        ViewModelProvider(this).get(MatchSchemeVM::class.java)
    }
    private val adapter: MatchSchemeAdapter by lazy {
        MatchSchemeAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_match_scheme_listview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindViewModel()
    }

    private fun initViews() {
        // Pull-to-refresh is switched off; the layout's refresh callback passes autoRefresh false
        // to the view model's loadPage.
        vRefreshLayout.setEnableRefresh(false)
        vRefreshLayout.setOnRefreshListener(object : TwinklingRefreshLayout.RefreshListener {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
                fetchData(false)
            }
        })
        vRecyclerView.layoutManager = SnappingLinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        vRecyclerView.adapter = adapter
    }

    private fun bindViewModel() {
        // The loader must exist before reload or loadPage do anything, since both are no-ops on
        // the view model until this call.
        viewModel.startLoading(matchId)

        viewModel.status.observe(viewLifecycleOwner, statusObserver)
        viewModel.list.observe(viewLifecycleOwner, listObserver)
        // A null value enables load-more.
        viewModel.canLoadMore.observe(viewLifecycleOwner, Observer { canLoadMore ->
            vRefreshLayout.setEnableLoadmore(canLoadMore ?: true)
        })
    }

    // Status 0 hides both views, 3 shows loading, 1 shows a network error whose click reloads, 2
    // shows a fixed no-schemes message with no click action, and 4 shows the list; any other value
    // leaves the views unchanged.
    private val statusObserver = Observer<Int?> { status ->
        when (status) {
            0 -> {
                vErrorView.visibility = View.GONE
                vRecyclerView.visibility = View.GONE
            }
            3 -> {
                vErrorView.showLoading(true)
                vErrorView.visibility = View.VISIBLE
                vRecyclerView.visibility = View.GONE
            }
            1 -> {
                vErrorView.setErrorContent(
                    0, R.mipmap.network_error, R.mipmap.no_data, "", null, View.OnClickListener {
                        viewModel.reload()
                    }
                )
                vErrorView.visibility = View.VISIBLE
                vRecyclerView.visibility = View.GONE
            }
            2 -> {
                vErrorView.setErrorContent(
                    1, R.mipmap.network_error, R.mipmap.icon_chat_close, "该赛事没有方案", null, null
                )
                vErrorView.visibility = View.VISIBLE
                vRecyclerView.visibility = View.GONE
            }
            4 -> {
                vErrorView.visibility = View.GONE
                vRecyclerView.visibility = View.VISIBLE
            }
        }
    }

    // Stops any running refresh or load-more animation before the new rows replace the old ones.
    private val listObserver = Observer<List<BaseListModel>> { list ->
        finishLoading()
        adapter.setItems(list)
    }

    fun finishLoading() {
        if (vRefreshLayout.isRefreshing()) {
            vRefreshLayout.finishRefreshing()
        }
        if (vRefreshLayout.isLoadingMore()) {
            vRefreshLayout.finishLoadmore()
        }
    }

    fun fetchData(autoRefresh: Boolean) {
        viewModel.loadPage(autoRefresh)
    }

    // Called from the adapter's getItemViewType.
    fun setFilterType(filterType: Int) {
        this.filterType = filterType
    }

    // Reloads only when shown, but posts the countdown loop on every visibility change.
    override fun onVisibilityChanged2(isVisible: Boolean) {
        if (isVisible) {
            viewModel.reload()
        }
        queryPeriodically()
    }

    override fun onFragmentHide() {
        super.onFragmentHide()
        // Removes the pending countdown runnable so the loop stops while hidden.
        stopQuery()
    }

    // Created at construction, so it posts to the looper of the thread that built the fragment.
    val handler = Handler()
    fun queryPeriodically() {
        handler.post(refreshRunnable)
    }

    /**
     * 每秒刷新一次数据
     */
    private val refreshRunnable = object : Runnable {
        // Reposts itself every 1000 ms until stopQuery clears the handler.
        override fun run() {
            refreshVisibleCountdown()
            handler.postDelayed(this, 1000)
        }
    }

    fun stopQuery() {
        // Passing null clears every callback and message on this handler, not only
        // refreshRunnable.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 局部刷新拼团的倒计时部分
     */
    fun refreshVisibleCountdown() {
        // The loop keeps rescheduling itself even when this returns early.
        if (!isResumed) return     // 如果视图不可见，无需刷新
        // If the layout manager is not a LinearLayoutManager, both ends fall back to 0 and only
        // row 0 is checked. With first 3 and last 6, rows 3 to 6 are looked up and only
        // SchemeGroupBuyVH holders get updateCountdown.
        var firstPosition = (vRecyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val lastPosition = (vRecyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
        (firstPosition..lastPosition).forEach {
            (vRecyclerView.findViewHolderForAdapterPosition(it.toInt()) as? SchemeGroupBuyVH)?.updateCountdown()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
