/*
 * Shows the pre-expert list in a RecyclerView inside a SmartRefreshLayout, with a NetworkErrorView
 * that covers the error, empty and loading states. onViewCreated first wires the views and
 * adapter, then subscribes to the view model's list and starts the first refresh. Each list
 * emission ends any running refresh or load-more animation and swaps the adapter data. Pulling
 * down and loading more are both passed to the view model.
 */
package com.netease.lottery.homepageafter.free.pre_expert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.base.ListBaseFragment
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.widget.NetworkErrorView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class PreExpertFragment : ListBaseFragment() {
    private var adapter: PreExpertAdapter? = null

    fun getAdapter(): PreExpertAdapter? {
        return adapter
    }

    /**
     * Created when the fragment object is created, not once per view, so the same view model
     * serves every view this fragment inflates.
     */
    private val viewModel = PreExpertViewModel(this)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_pre_expert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        // Load-more is switched off here and switched back on by setRefreshEnabled(true) at the
        // end of setup, so it is on once setup finishes.
        requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // On pull, setRefreshEnabled(true) is called again before fresh data is requested.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    setRefreshEnabled(true)
                    viewModel.refresh()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.loadMore()
                }
            })


        adapter = PreExpertAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.vRecyclerView).setAdapter(adapter)
        requireView().findViewById<RecyclerView>(R.id.vRecyclerView)
            .setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        setRefreshEnabled(true)
        // State 0 hides the error view, so the list starts out visible.
        showErrorState(0)
    }

    private fun observeViewModel() {
        // Observation is tied to viewLifecycleOwner, so it ends when the view is destroyed and
        // each new view adds its own observer. refresh() is called after subscribing to request
        // the first page.
        viewModel.getDataList()
            .observe(viewLifecycleOwner) { onDataChanged(it) }
        viewModel.refresh()
    }

    private fun onDataChanged(list: List<BaseListModel>?) {
        // This runs finishLoadMore() when isLoading() holds and finishRefresh() when isRefreshing()
        // holds, before the list is swapped.
        stopRefreshing()
        // The list is read from the view model's current value rather than from the callback
        // argument, then cast to MutableList. Because setData does not notify,
        // notifyDataSetChanged follows to redraw every row.
        getAdapter()?.setData(viewModel.getDataList().value as MutableList<BaseListModel>?)
        getAdapter()?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // This is the same reset as on a data change, so no loading or refreshing state stays on
        // while paused.
        stopRefreshing()
    }

    fun stopRefreshing() {
        (view?.findViewById<SmartRefreshLayout>(R.id.vRefreshLayout) ?: return).let { refreshLayout ->
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore()
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh()
            }

        }
    }

    fun setRefreshEnabled(enabled: Boolean) {
        // Only toggles load-more on the refresh layout and leaves pull-to-refresh as it is.
        // requireView() throws if this is called while there is no view.
        requireView().findViewById<SmartRefreshLayout>(R.id.vRefreshLayout).setEnableLoadMore(enabled)
    }

    fun showErrorState(state: Int) {
        // Maps a state code to the error view. States 0 and 3 hide it, 1 shows a network error
        // whose click retries the refresh, 2 shows an empty state that depends on login, 4 shows
        // the loading indicator, and any other value does nothing. Every branch goes through
        // view?., so a call without a view does nothing.
        when (state) {
            0 -> {
                view?.findViewById<NetworkErrorView>(R.id.errorView)?.setVisibility(View.GONE)
            }

            1 -> {
                view?.findViewById<NetworkErrorView>(R.id.errorView)
                    ?.setErrorContent(0,
                        R.mipmap.network_error,
                        R.mipmap.no_data,
                        "",
                        "",
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                viewModel.refresh()
                            }
                        })
                view?.findViewById<NetworkErrorView>(R.id.errorView)
                    ?.showError(true)
            }

            2 -> {
                // Logged-in users see a message that no experts are followed, and a click retries
                // the refresh. Other users see a login prompt whose click opens LoginActivity with
                // a link built from this page's info.
                if (AppCommonUtil.isLoggedIn()) {
                    //已登录
                    view?.findViewById<NetworkErrorView>(R.id.errorView)
                        ?.setErrorContent(1,
                            R.mipmap.network_error,
                            R.mipmap.no_data,
                            "还未关注任何专家",
                            null,
                            object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    viewModel.refresh()
                                }
                            })
                } else {
                    // 未登录
                    view?.findViewById<NetworkErrorView>(R.id.errorView)
                        ?.setErrorContent(1,
                            R.mipmap.network_error,
                            R.mipmap.icon_exp_empty,
                            "您还没有登录,点击进行登录",
                            "点击登录",
                            object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    LoginActivity.startWithLink(
                                        activity,
                                        getPageInfo().createLinkInfo("", "3")
                                    )
                                }
                            })
                }

                view?.findViewById<NetworkErrorView>(R.id.errorView)
                    ?.showError(true)
            }

            3 -> {
                view?.findViewById<NetworkErrorView>(R.id.errorView)?.setVisibility(View.GONE)
            }

            4 -> {
                view?.findViewById<NetworkErrorView>(R.id.errorView)
                    ?.showLoading(true)
            }
        }
    }
}
