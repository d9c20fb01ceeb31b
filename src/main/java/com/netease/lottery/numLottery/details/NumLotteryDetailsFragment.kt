/*
 * Shows the detail page for one numeric lottery type, picked by the int stored under "typeID" in
 * the fragment arguments. launch puts that id in a bundle and opens the fragment inside a
 * container activity. onViewCreated inflates the layout, wires pull-to-refresh and the list,
 * creates the view model's request and then observes its four LiveData. The state code switches
 * between the error view and the list, the list feeds the adapter, the refresh flag stops the
 * refresh animation and the load-more flag toggles the footer. Fetching starts from reload, which
 * runs when the page becomes visible, on pull-to-refresh or on the retry tap; reload does nothing
 * until startLoading has created the request.
 */
package com.netease.lottery.numLottery.details

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.SnappingLinearLayoutManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.nested.NestedScrollNetworkErrorView
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout

class NumLotteryDetailsFragment : LazyLoadBaseFragment() {

    companion object {
        @JvmStatic
        fun launch(activity: Activity?, typeId: Int) {
            if (activity == null) {
                return
            }
            val bundle = Bundle()
            bundle.putInt("typeID", typeId)
            FragmentContainerActivity.startFromActivity(activity, NumLotteryDetailsFragment::class.java.name, bundle)
        }
    }

    /**
     * Read lazily on first use in onViewCreated; missing arguments give type 0.
     */
    private val typeId by lazy {
        arguments?.getInt("typeID") ?: 0
    }

    /**
     * Scoped to this fragment, so the view model outlives view recreation, and its onCleared
     * unregisters it from EventBus.
     */
    private val viewModel: NumLotteryDetailsVM by lazy {
        ViewModelProvider(this).get(NumLotteryDetailsVM::class.java)
    }

    private val adapter by lazy {
        NumLotteryDetailsAdapter(this)
    }

    /**
     * Codes come from NumLotteryDetailsRequest: 3 on a first load with nothing shown, 1 on an
     * error with nothing shown, 2 or 4 after a successful response. Code 0 hides both views; any
     * other code leaves them unchanged.
     */
    private val stateObserver = Observer<Int?> {
        when (it) {
            // idle: neither list nor error view shown
            0 -> {
                requireView().findViewById<NestedScrollNetworkErrorView>(R.id.vErrorView).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.vRecyclerView).visibility = View.GONE
            }
            // loading
            3 -> {
                requireView().findViewById<NestedScrollNetworkErrorView>(R.id.vErrorView).showLoading(true)
                requireView().findViewById<NestedScrollNetworkErrorView>(R.id.vErrorView).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.vRecyclerView).visibility = View.GONE
            }
            // network error, tap to reload
            1 -> {
                // The trailing lambda is the retry action, so tapping the error view runs a full
                // fetch again.
                requireView().findViewById<NestedScrollNetworkErrorView>(R.id.vErrorView).setErrorContent(
                        0,
                        R.mipmap.network_error,
                        R.mipmap.no_data, "", null) {
                    viewModel.reload()
                }
                requireView().findViewById<NestedScrollNetworkErrorView>(R.id.vErrorView).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.vRecyclerView).visibility = View.GONE
            }
            // no data
            2 -> {
                // No retry action is passed here, so the no-data view offers no reload on tap.
                requireView().findViewById<NestedScrollNetworkErrorView>(R.id.vErrorView).setErrorContent(
                        1,
                        R.mipmap.network_error,
                        R.mipmap.icon_chat_close,
                        "该赛事没有方案", null, null)
                requireView().findViewById<NestedScrollNetworkErrorView>(R.id.vErrorView).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.vRecyclerView).visibility = View.GONE
            }
            // data loaded
            4 -> {
                requireView().findViewById<NestedScrollNetworkErrorView>(R.id.vErrorView).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.vRecyclerView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The request passes its own mutable list, which it clears and refills on each success, so the
     * adapter gets the same instance each time.
     */
    private val listObserver = Observer<List<BaseListModel>> {
        adapter.setItems(it)
    }

    /**
     * Fetch posts false when refreshing over existing data, and that value is ignored; true
     * follows every response, success or error, and stops the header refresh or the load-more
     * footer if either is running.
     */
    private val refreshObserver = Observer<Boolean?> {
        when (it) {
            false -> return@Observer
            else -> {}
        }
        if (requireView().findViewById<TwinklingRefreshLayout>(R.id.vRefreshLayout).isRefreshing()) {
            requireView().findViewById<TwinklingRefreshLayout>(R.id.vRefreshLayout).finishRefreshing()
        }
        if (requireView().findViewById<TwinklingRefreshLayout>(R.id.vRefreshLayout).isLoadingMore()) {
            requireView().findViewById<TwinklingRefreshLayout>(R.id.vRefreshLayout).finishLoadmore()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(ErrorCodes.GameNames.getGameName(typeId))
        // The layout must be added before initView, because every view lookup goes through
        // requireView.
        addContentView(View.inflate(activity, R.layout.fragment_num_lottery_details, null), true)
        initView()
        observeViewModel()
    }

    /**
     * Reloads each time the page becomes visible, so returning to it fetches again; becoming
     * hidden does nothing.
     */
    override fun onVisibilityChanged2(visible: Boolean) {
        when (visible) {
            true -> viewModel.reload()
            else -> {}
        }
    }

    private fun initView() {
        // Starts disabled; loadMoreLiveData can enable it later.
        requireView().findViewById<TwinklingRefreshLayout>(R.id.vRefreshLayout).setEnableLoadmore(false)
        requireView().findViewById<TwinklingRefreshLayout>(R.id.vRefreshLayout).setOnRefreshListener(object :
                TwinklingRefreshLayout.RefreshListener {
            override fun onRefresh(layout: TwinklingRefreshLayout?) {
                viewModel.reload()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // load more is disabled for this page
            }
        })

        requireView().findViewById<RecyclerView>(R.id.vRecyclerView).layoutManager = SnappingLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.vRecyclerView).adapter = adapter
    }

    private fun observeViewModel() {
        // Only creates the request object; no network call happens until reload, and reload does
        // nothing before this line runs.
        viewModel.startLoading(typeId)

        // Bound to viewLifecycleOwner, so these observers stop receiving values once the view is
        // destroyed.
        viewModel.stateLiveData.observe(viewLifecycleOwner, stateObserver)
        viewModel.refreshLiveData.observe(viewLifecycleOwner, refreshObserver)
        viewModel.listLiveData.observe(viewLifecycleOwner, listObserver)
        viewModel.loadMoreLiveData.observe(viewLifecycleOwner) {
            // A null value counts as enabled.
            requireView().findViewById<TwinklingRefreshLayout>(R.id.vRefreshLayout).setEnableLoadmore(it ?: true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
