/*
 * Shows an expert's list of plans with an optional summary header, paged through a refresh layout
 * that only offers load-more. The fragment reads a user id from its arguments, builds the view
 * model's loader when the view is created, and asks for the first page each time it becomes
 * visible. Four LiveData streams from the view model drive the screen: status switches between the
 * error/loading view and the list, loading ends the refresh animations, list feeds the adapter,
 * and load-more turns the footer on or off.
 */
package com.netease.lottery.sfc.sfc_hit_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.lottery.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout
import kotlinx.android.synthetic.main.fragment_sfc_hit_detail.*

class SfcHitDetailFragment : LazyLoadBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(userId: Long) = SfcHitDetailFragment().apply {
            arguments = Bundle().apply {
                putLong("key_user_id", userId)
            }
        }
    }

    // Falls back to 0 when the fragment was created without arguments.
    private val userId by lazy { arguments?.getLong("key_user_id") ?: 0L }
    // Scoped to this fragment, so the same view model and its LiveData values outlive
    // configuration changes.
    private val viewModel by lazy { ViewModelProvider(this).get(SfcHitDetailVM::class.java) }
    private val adapter by lazy { SfcHitDetailAdapter(this, userId) }

    override fun initPageInfo() {
        super.initPageInfo()
        pageInfo._pt = "专家胜负彩列表页"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sfc_hit_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    // Each time the page becomes visible it reloads from the first page, replacing the list loaded
    // before.
    override fun onVisibilityChanged2(visible: Boolean) {
        super.onShowLoad()
        if (visible) {
            viewModel.loadPage(true)
        }
    }

    private fun setupViews() {
        // Pull-to-refresh is off, so further loads come only from the load-more gesture, the retry
        // button or becoming visible again; load-more stays on until the loader reports the last
        // page.
        vRefreshLayout.setEnableRefresh(false)
        vRefreshLayout.setEnableLoadmore(true)
        vRefreshLayout.setOnRefreshListener(refreshListener)
        vRecyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        // Runs on every view creation, so a recreated view gets a fresh loader with no plans and
        // page index zero; it must come before any loadPage call, which does nothing while no
        // loader exists.
        viewModel.initLoader(userId)
        viewModel.statusData.observe(viewLifecycleOwner, statusObserver)
        viewModel.loadingData.observe(viewLifecycleOwner, loadingObserver)
        viewModel.listData.observe(viewLifecycleOwner, listObserver)
        viewModel.loadMoreData.observe(viewLifecycleOwner, Observer {
            // A null value keeps load-more on.
            vRefreshLayout.setEnableLoadmore(it ?: true)
        })
    }

    private val refreshListener: TwinklingRefreshLayout.RefreshListener = object : TwinklingRefreshLayout.RefreshListener {

        override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
            viewModel.loadPage(true)
        }

        override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
            viewModel.loadPage(false)
        }
    }

    //region oberver
    private val statusObserver = Observer<Int> {
        // Maps loader status codes to visibility: only 4 shows the list, and every other handled
        // code hides it.
        when (it) {
            0 -> {
                vErrorView.visibility = View.GONE
                vRecyclerView.visibility = View.GONE
            }
            3 -> {//加载状态
                vErrorView.showLoading(true)
                vErrorView.visibility = View.VISIBLE
                vRecyclerView.visibility = View.GONE
            }
            1 -> {//加载异常
                vErrorView.setErrorContent(
                    0,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "",
                    null
                ) {
                    // Retry on the error view restarts from the first page.
                    viewModel.loadPage(true)
                }
                vErrorView.visibility = View.VISIBLE
                vRecyclerView.visibility = View.GONE
            }
            2 -> {//无数据
                vErrorView.setErrorContent(
                    1,
                    R.mipmap.network_error,
                    R.mipmap.icon_chat_close,
                    "该赛事没有方案",
                    null,
                    null
                )
                vErrorView.visibility = View.VISIBLE
                vRecyclerView.visibility = View.GONE
            }
            4 -> {//数据
                vErrorView.visibility = View.GONE
                vRecyclerView.visibility = View.VISIBLE
            }
        }
    }

    private val loadingObserver = Observer<Boolean> {
        // The loader posts false when a load starts with items already shown and true when any
        // load ends; only the end matters here, closing whichever animation, refresh or load-more,
        // is still running.
        if (it == false) return@Observer
        if (vRefreshLayout.isRefreshing) {
            vRefreshLayout.finishRefreshing()
        }
        if (vRefreshLayout.isLoadingMore) {
            vRefreshLayout.finishLoadmore()
        }
    }

    private val listObserver = Observer<List<BaseListModel>> {
        adapter.setItems(it)
    }
    //endregion
}
