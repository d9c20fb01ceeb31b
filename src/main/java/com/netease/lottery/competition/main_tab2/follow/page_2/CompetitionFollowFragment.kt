/*
 * Shows the followed-matches list for one match category in a pull-to-refresh RecyclerView, fed by
 * CompetitionFollowViewModel. The category comes from the fragment arguments and is handed to the
 * view model before any observers are attached. LiveData observers then map load states to the
 * placeholder view, end refresh and load-more animations, and toggle load-more. While the fragment
 * is visible, the list is observed with observeForever, and a handler repeats a live-score request
 * every 30 seconds. Both the observer and the polling are torn down in onFragmentHide. EventBus
 * registration spans onCreate to onDestroy so login changes trigger a full reload.
 */
package com.netease.lottery.competition.main_tab2.follow.page_2

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.ListBaseFragment
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.util.AppCommonUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_recyclerview_1.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 竞彩关注
 */
class CompetitionFollowFragment : ListBaseFragment() {

    /**
     * Created lazily with the fragment as ViewModelStoreOwner, so the same instance is reused
     * across view recreation within this fragment.
     */
    private val viewModel: CompetitionFollowViewModel by lazy {
        ViewModelProvider(this).get(CompetitionFollowViewModel::class.java)
    }
    private var matchCategory = 1

    companion object {

        /**
         * Stores the category under "match_category", which initPageInfo reads back.
         */
        fun newInstance(type: Int): CompetitionFollowFragment {
            val fragment = CompetitionFollowFragment()
            val bundle = Bundle()
            bundle.putInt("match_category", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPageInfo() {
        super.initPageInfo()
        pageInfo.column = "关注"
        // The elvis default covers a null arguments bundle, and getInt's own default covers a
        // missing key, so matchCategory falls back to 1 in both cases.
        matchCategory = arguments?.getInt("match_category", 1)
            ?: 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recyclerview_1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // initLoader runs before the observers below are attached, so they see state produced for
        // the chosen category.
        viewModel.initLoader(matchCategory)
        viewModel.state.observe(viewLifecycleOwner, loadingStateObserver)
        viewModel.loading.observe(viewLifecycleOwner, refreshStateObserver)
        viewModel.refreshing.observe(viewLifecycleOwner, refreshEnabledObserver)
        // Null listType values are ignored; a non-null value becomes the adapter's header count.
        viewModel.listType.observe(viewLifecycleOwner) { it?.apply { adapter?.setHeaderCount(this) } }
    }

    override fun onVisibilityChanged2(visible: Boolean) {
        super.onVisibilityChanged2(visible)
        // The reload and the first polling tick are scheduled on every call, regardless of the
        // visible flag passed in.
        listHelper.sendRefreshEvent(true, true, "pull")
        viewModel.loadData(true)
        handler.postDelayed(refreshRunnable, 30000L)
        // observeForever is not bound to a lifecycle, so it stays active until onFragmentHide
        // removes this same observer instance.
        viewModel.list.observeForever(listObserver)
    }

    override fun onFragmentHide() {
        super.onFragmentHide()
        // Passing null clears every pending callback on this handler, which stops the
        // refreshRunnable chain.
        handler.removeCallbacksAndMessages(null)
        viewModel.list.removeObserver(listObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private var adapter: CompetitionFollowAdapter? = null
    override fun getRecyclerView(): RecyclerView = mRecyclerView

    /**
     * Refresh and load-more both start enabled; refreshEnabledObserver later switches load-more
     * only.
     */
    private fun setupRecyclerView() {
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(true)
        mRefreshLayout.setOnRefreshLoadMoreListener(refreshListener)
        adapter = CompetitionFollowAdapter(this)
        mRecyclerView.adapter = adapter
        mRecyclerView.addOnChildAttachStateChangeListener(childAttachListener)
    }

    /**
     * 开始轮询
     */
    var handler = Handler()
    /**
     * Each run sends a refresh event, asks for live scores rather than a full reload, and then
     * reposts itself 30000 ms later, so polling continues until the handler is cleared.
     */
    private var refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            listHelper.sendRefreshEvent(true, true, "pull")
            viewModel.requestLiveScores()
            handler.postDelayed(this, 30000L)
        }
    }

    /**
     * 下拉刷新,上拉加载更多
     */
    private val refreshListener = object : OnRefreshLoadMoreListener {
        // A pull-down reloads from the start with loadData(true); onLoadMore appends with
        // loadData(false).
        override fun onRefresh(refreshLayout: RefreshLayout) {
            listHelper.sendRefreshEvent(true, false, "pull")
            viewModel.loadData(true)
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            listHelper.sendRefreshEvent(false, false, "pull")
            viewModel.loadData(false)
        }
    }

    /**
     * 列表子项进出窗口时通知 listHelper
     */
    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {

        override fun onChildViewDetachedFromWindow(view: View) {
            listHelper.onItemShown(view)
        }

        override fun onChildViewAttachedToWindow(view: View) {
            listHelper.onItemHidden(view)
        }
    }

    /**
     * 加载状态
     */
    private var loadingStateObserver = Observer<Int> {
        // While logged out, states 2 and 6 show a login prompt instead of the retry placeholder,
        // and the return skips the when block. For example, state 2 with no login opens
        // LoginActivity on click, while state 2 after login shows the default empty text with a
        // retry.
        if (!AppCommonUtil.isLoggedIn() && (it == 2 || it == 6)) {
            mNetWorkView.setErrorContent(1,
                R.mipmap.network_error,
                R.mipmap.no_data,
                resources.getString(R.string.login),
                resources.getString(R.string.login_click),
                View.OnClickListener {
                    GalaxyEvents.sendEntryEvent(pageInfo, "登录", "内容列表区域")
                    LoginActivity.startWithLink(
                        activity,
                        pageInfo.createLinkInfo("内容列表区域", "10")
                    )
                })
            return@Observer
        }
        // States 1, 2 and 6 all show an error view whose click reloads from the start. They differ
        // only in the first setErrorContent argument and the text. State 3 shows loading, state 4
        // reveals the list, and state 0 hides both views. Any other value leaves the views
        // unchanged.
        when (it) {
            0 -> {
                mRefreshLayout.visibility = View.GONE
                mNetWorkView.visibility = View.GONE
            }
            1 -> {
                mNetWorkView.setErrorContent(
                    0,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    resources.getString(R.string.default_empty_text),
                    null,
                    View.OnClickListener {
                        listHelper.sendRefreshEvent(true, false, "error_click")
                        viewModel.loadData(true)
                    }
                )
                mNetWorkView.showError(true)
                mRefreshLayout.visibility = View.GONE
            }
            2 -> {
                mNetWorkView.setErrorContent(
                    1,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    resources.getString(R.string.default_empty_text),
                    null,
                    View.OnClickListener {
                        listHelper.sendRefreshEvent(true, false, "error_click")
                        viewModel.loadData(true)
                    }
                )
                mNetWorkView.showError(true)
                mRefreshLayout.visibility = View.GONE
            }
            3 -> {
                mNetWorkView.showLoading(true)
                mRefreshLayout.visibility = View.GONE
            }
            4 -> {
                mNetWorkView.visibility = View.GONE
                mRefreshLayout.visibility = View.VISIBLE
            }
            6 -> {
                mNetWorkView.setErrorContent(
                    1,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    resources.getString(R.string.competition_filter_no_data),
                    null,
                    View.OnClickListener {
                        listHelper.sendRefreshEvent(true, false, "error_click")
                        viewModel.loadData(true)
                    }
                )
                mNetWorkView.showError(true)
                mRefreshLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 结束刷新与加载更多
     */
    private val refreshStateObserver = Observer<Boolean> {
        // The emitted value is ignored; any emission ends whichever of refresh or load-more is in
        // progress.
        if (mRefreshLayout.isRefreshing) {
            mRefreshLayout.finishRefresh()
        }
        if (mRefreshLayout.isLoading) {
            mRefreshLayout.finishLoadMore()
        }
    }

    /**
     * 列表数据
     */
    private val listObserver = Observer<List<BaseListModel>?> {
        // Items are always handed to the adapter, but the redraw happens only when the fragment is
        // in its visible state.
        adapter?.setItems(it)
        if (isVisibleState()) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 刷新使能
     */
    private val refreshEnabledObserver = Observer<Boolean> {
        // A null value from LiveData counts as enabled, since only an explicit false disables
        // load-more.
        mRefreshLayout.setEnableLoadMore(it != false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 登录状态变化时刷新数据
     */
    @Subscribe
    fun loginMessage(loginEvent: LoginEvent?) {
        // Any event whose isLogin is non-null reloads the list from the start, whether it reports
        // a login or a logout.
        if (loginEvent?.isLogin != null) {
            listHelper.sendRefreshEvent(true, true, "pull")
            viewModel.loadData(true)
        }
    }
}
