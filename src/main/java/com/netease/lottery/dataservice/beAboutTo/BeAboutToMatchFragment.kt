/*
 * Displays a pull-to-refresh, load-more list of upcoming-match schemes fed by
 * `BeAboutToMatchViewModel`. `initViews` wires the adapter and refresh listener, then registers
 * four LiveData observers, which deliver list rows, page state, tips text and whether more pages
 * exist. A refresh calls `loadSchemes(true)` and a load-more calls `loadSchemes(false)`.
 * `setPageState` turns integer codes 0 to 4 into visibility of the error view versus the refresh
 * layout. The first load starts only after the observers are registered and the loading view is
 * shown.
 */
package com.netease.lottery.dataservice.beAboutTo

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.lottery.R
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.base.ListBaseFragment
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.BeAboutToSchemeModelList
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.widget.CustomDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_beaboutto_match.*

class BeAboutToMatchFragment : ListBaseFragment() {

    companion object {
        /**
         * A null activity makes this a no-op; otherwise the fragment opens inside
         * `FragmentContainerActivity` by class name, with the `LinkInfo` stored under the
         * "LINK_INFO" key.
         */
        fun start(activity: Activity?, linkInfo: LinkInfo) {
            activity?.let {
                val bundle = Bundle()
                bundle.putSerializable("LINK_INFO", linkInfo)
                FragmentContainerActivity.startFromActivity(
                    it,
                    BeAboutToMatchFragment::class.java.name,
                    bundle
                )
            }
        }
    }

    // Last code passed to `setPageState`, which is the only place that writes it.
    private var state: Int = 0

    private var layoutManager: LinearLayoutManager? = null

    private var adapter: BeAboutToMatchAdapter? = null

    // Text for the explanation dialog; it stays empty until the scheme data brings non-null tips.
    private var tips = ""

    // Scoped to this fragment and created lazily on first access, which happens in `initViews`.
    private val viewModel: BeAboutToMatchViewModel by lazy {
        ViewModelProviders.of(this).get(BeAboutToMatchViewModel::class.java)
    }

    // finishRefreshing runs before the null check, so it runs for every emission, including a null
    // list.
    private val listObserver = Observer<List<BaseListModel>?> {
        finishRefreshing()
        if (it == null) {
            return@Observer
        }
        adapter?.setModels(it)
    }

    // Null status emissions are ignored, so the page keeps its current state.
    private val stateObserver = Observer<Int?> {
        it?.let {
            setPageState(it)
        }
    }

    // The question button is enabled only once non-null tips arrive; if tips are null, both the
    // text and the button stay as they were.
    private val tipsObserver = Observer<BeAboutToSchemeModelList?> {
        it?.let { data ->
            data.tips?.let {
                this@BeAboutToMatchFragment.tips = it
                vQuestion.isEnabled = true
            }
        }
    }

    // A true value enables load-more; false or null disables it, so paging stops when the view
    // model reports no more data.
    private val refreshObserver = Observer<Boolean?> {
        if (it == true) {
            refreshLayout.setEnableLoadMore(true)
        } else {
            refreshLayout.setEnableLoadMore(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_beaboutto_match, container, false)
    }


    override fun initPageInfo() {
        super.initPageInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vBack.setOnClickListener {
            activity?.finish()
        }
        vQuestion.setOnClickListener {
            CustomDialog(activity, "专区说明", tips ?: "").show()
        }
        vQuestion.isEnabled = false

        initViews()
    }

    fun initViews() {
        adapter = BeAboutToMatchAdapter(this)
        layoutManager = LinearLayoutManager(activity)
        mlistView?.layoutManager = layoutManager
        mlistView?.adapter = adapter
        // Pull-to-refresh and load-more both go through `onVisibilityChanged`, and only the
        // boolean passed to `loadSchemes` differs.
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                onVisibilityChanged(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                onVisibilityChanged(false)
            }
        })
        // Observers are bound to `viewLifecycleOwner`, so they detach when the view is destroyed
        // and are registered again on the next `onViewCreated`.
        viewModel.listLiveData.observe(viewLifecycleOwner, listObserver)
        viewModel.statusLiveData.observe(viewLifecycleOwner, stateObserver)
        viewModel.schemeLiveData.observe(viewLifecycleOwner, tipsObserver)
        viewModel.hasMoreLiveData.observe(viewLifecycleOwner, refreshObserver)
        // State 0 hides the error view and refresh layout and whitens the list, then state 4
        // brings up the loading view, so the page starts out showing loading.
        setPageState(0)
        setPageState(4)
        // The first load is requested only after the observers exist, so its results reach them.
        onVisibilityChanged(true)
    }


    override fun onVisibilityChanged(visible: Boolean) {
        viewModel.loadSchemes(visible)
    }

    // Stops whichever animation is running; `listObserver` calls this on every emission, so a
    // failed or null result still ends the spinner.
    fun finishRefreshing() {
        if (refreshLayout != null) {
            if (refreshLayout.isLoading()) {
                refreshLayout?.finishLoadMore()
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout?.finishRefresh()
            }
        }
    }
    // Codes: 0 hides both views, 1 shows a network error with retry, 2 shows an empty or login
    // prompt, 3 shows the list, and 4 shows loading.
    fun setPageState(state: Int) {
        this.state = state
        when (state) {
            0 -> {
                errorView?.visibility = View.GONE
                refreshLayout?.visibility = View.GONE
                mlistView?.setBackgroundResource(R.color.white)
            }
            1 -> {
                errorView?.visibility = View.VISIBLE
                errorView?.setErrorContent(
                    0,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "",
                    "",
                    View.OnClickListener {
                        // Retry sends a pull refresh event through `listHelper` and then reloads
                        // the first page.
                        listHelper?.sendRefreshEvent(true, false,"pull")
                        onVisibilityChanged(true)
                    }
                )
                errorView?.showError(true)
                refreshLayout?.visibility = View.GONE
            }
            2 -> {
                // When logged in, the empty view offers a retry; otherwise tapping it logs an
                // entry event and opens `LoginActivity` with a link built from `pageInfo`.
                if (AppCommonUtil.isLoggedIn()) {
                    errorView?.setErrorContent(
                        1,
                        R.mipmap.network_error,
                        R.mipmap.no_data,
                        "还未关注任何专家",
                        null,
                        View.OnClickListener {
                            listHelper?.sendRefreshEvent(true, false,"pull")
                            onVisibilityChanged(true)
                        }
                    )
                } else {
                    errorView?.setErrorContent(
                        1,
                        R.mipmap.network_error,
                        R.mipmap.icon_exp_empty,
                        "您还没有登录,点击进行登录",
                        "点击登录",
                        View.OnClickListener {
                            GalaxyEvents.sendEntryEvent(
                                pageInfo,
                                "登录",
                                "内容列表区域"
                            )
                            LoginActivity.startWithLink(
                                activity,
                                pageInfo.createLinkInfo("", "3")
                            )
                        }
                    )
                }
                errorView?.visibility = View.VISIBLE
                errorView?.showError(true)
                refreshLayout?.visibility = View.GONE
            }
            // Content state: the error view is hidden and the refresh layout holding the list
            // becomes visible.
            3 -> {
                errorView?.visibility = View.GONE
                refreshLayout?.visibility = View.VISIBLE
                mlistView?.setBackgroundResource(R.color.white)
            }
            4 -> {
                errorView?.visibility = View.VISIBLE
                errorView?.showLoading(true)
                refreshLayout?.visibility = View.GONE
            }
        }
    }
}
