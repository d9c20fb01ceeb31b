/*
 * Shows a refreshable list of matches from SurpriseVM, with a title that carries the match count
 * and an icon that opens a help dialog. While the fragment is visible, a Runnable reloads the data
 * every 30 seconds and listObserver is attached with observeForever. onFragmentHide cancels both,
 * so reloading and list updates stop while the fragment is hidden. Page status and refresh
 * completion are observed against the fragment's lifecycle from onViewCreated, after setupViews
 * has attached the adapter.
 */
package com.netease.lottery.competition.surprise

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.netease.lottery.R
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.base.ListBaseFragment
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.widget.CustomDialog
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout
import kotlinx.android.synthetic.main.fragment_surprise.*

class SurpriseFragment : ListBaseFragment() {

    private val adapter: SurpriseAdapter by lazy {
        SurpriseAdapter(this)
    }
    private val viewModel: SurpriseVM by lazy {
        ViewModelProviders.of(this).get(SurpriseVM::class.java)
    }
    // Shared by autoRefreshTask and onFragmentHide, which clears every pending callback and
    // message on it.
    val handler = Handler()
    private val autoRefreshTask: Runnable = object : Runnable {
        override fun run() {
            listHelper.sendRefreshEvent(true, true, "pull")
            viewModel.loadData(true)
            // Reposting itself keeps the reload running every 30000 ms until
            // removeCallbacksAndMessages cancels it.
            handler.postDelayed(this, 30000L)
        }
    }

    override fun initPageInfo() {
        super.initPageInfo()
        pageInfo._pt = "冷门预警"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_surprise, container, false)
        addContentView(view, true)
        // addContentView places the inflated view inside the base class's container, so the base
        // rootLayout is what gets returned.
        return rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeData()
    }

    override fun onVisibilityChanged2(visibility: Boolean) {
        super.onVisibilityChanged2(visibility)
        listHelper.sendRefreshEvent(true, true, "pull")
        // A delay of 0 makes the first reload run right after this callback; later reloads are
        // scheduled by the task itself.
        handler.postDelayed(autoRefreshTask, 0L)
        // observeForever is not bound to the lifecycle, so only the matching removeObserver in
        // onFragmentHide detaches it.
        viewModel.dataLiveData.observeForever(listObserver)
    }

    override fun onFragmentHide() {
        super.onFragmentHide()
        handler.removeCallbacksAndMessages(null)
        viewModel.dataLiveData.removeObserver(listObserver)
    }

    private fun setupViews() {
        setTitle("防冷预警")
        addIconAction(R.mipmap.icon_wenhao, View.OnClickListener {
            CustomDialog(activity,
                    "什么是冷门预警？",
                    "冷门预警功能，是根据两支球队实力并" +
                            "结合当前比赛情况的差异值做出的预警功能。\n" +
                            "\n例如：某场比赛中，实力明显占" +
                            "优的球队反而比分落后，此类比赛会" +
                            "被预警。\n" +
                            "\n又例如：某场比赛中，强队至少应" +
                            "该赢对方一个球，但此时反而落后对方" +
                            "一球甚至更多，也算作冷门预警赛事。"
            ).show()
        })
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadmore(false)
        mRefreshLayout.setOnRefreshListener(refreshListener)
        mRecyclerView.adapter = adapter
    }

    // Created at construction, so it already exists when setupViews hands it to the refresh
    // layout. onRefresh reloads from scratch and onLoadMore asks for a non-refresh load.
    private val refreshListener: TwinklingRefreshLayout.RefreshListener = object : TwinklingRefreshLayout.RefreshListener {
        override fun onRefresh(refreshLayout: TwinklingRefreshLayout) {
            listHelper.sendRefreshEvent(true, false, "pull")
            viewModel.loadData(true)
        }

        override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
            listHelper.sendRefreshEvent(false, false, "pull")
            viewModel.loadData(false)
        }
    }

    // Status 3 shows loading. Statuses 1 and 2 show the error view, differing only in the first
    // setErrorContent argument (0 or 1), with a tap that reloads from scratch. Status 4 shows the
    // list, 0 hides both views, and null or any other value changes nothing.
    private val statusObserver: Observer<Int?> = Observer<Int?> { status ->
        when (status) {
            0 -> {
                mRefreshLayout.visibility = View.GONE
                mNetWorkView.visibility = View.GONE
            }
            3 -> {
                mNetWorkView.showLoading(true)
                mRefreshLayout.visibility = View.GONE
            }
            1 -> {
                mNetWorkView.setErrorContent(0, R.mipmap.network_error, R.mipmap.no_data, resources.getString(R.string.default_empty_text),
                        null, View.OnClickListener {
                    listHelper.sendRefreshEvent(true, false, "error_click")
                    viewModel.loadData(true)
                })
                mNetWorkView.showError(true)
                mRefreshLayout.visibility = View.GONE
            }
            2 -> {
                mNetWorkView.setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data, resources.getString(R.string.default_empty_text),
                        null, View.OnClickListener {
                    listHelper.sendRefreshEvent(true, false, "error_click")
                    viewModel.loadData(true)
                })
                mNetWorkView.showError(true)
                mRefreshLayout.visibility = View.GONE
            }
            4 -> {
                mNetWorkView.visibility = View.GONE
                mRefreshLayout.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    // The title counts one fewer than the list size, so 5 items show a count of 4, and lists with
    // fewer than 2 items show the plain title.
    private val listObserver = Observer<List<BaseListModel>?> { value ->
        if (value.isNullOrEmpty() || value.size < 2) {
            setTitle("防冷预警")
        } else {
            setTitle("防冷预警(" + (value.size - 1) + "场)")
        }
        // setList does not notify, so the full notifyDataSetChanged that follows is what redraws
        // the rows.
        adapter.setList(value)
        adapter.notifyDataSetChanged()
    }

    private fun observeData() {
        viewModel.startObserving()
        viewModel.statusLiveData.observe(this, statusObserver)
        viewModel.finishLiveData.observe(this, Observer<Boolean?> { value: Boolean? ->
            if (value == false) {
                return@Observer
            }
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefreshing()
            }
            if (mRefreshLayout.isLoadingMore()) {
                mRefreshLayout.finishLoadmore()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun start(activity: Activity?, linkInfo: LinkInfo) {
            // A null activity returns without starting anything; otherwise the LinkInfo travels in
            // the arguments under the LINK_INFO key.
            if (activity == null) {
                return
            }
            val args = Bundle()
            args.putSerializable("LINK_INFO", linkInfo)
            FragmentContainerActivity.startFromActivity(activity, SurpriseFragment::class.java.name, args)
        }
    }
}
