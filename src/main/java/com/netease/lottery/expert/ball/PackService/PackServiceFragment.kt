/*
 * Lazily loaded fragment that shows one page of experts in a pull-to-refresh list without
 * load-more. `onViewCreated` attaches the adapter and the `pageState` observer before it hands the
 * adapter the current `listData`. Both the first lazy show and every pull-to-refresh call
 * `loadRecent` with the page key from the arguments. `pageState` changes switch between the empty
 * view, the loading view and the list. `listData` changes only trigger a full adapter refresh.
 */
package com.netease.lottery.expert.ball.PackService

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.netease.Lottomat.R
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.databinding.FragmentExpertListLayoutBinding
import com.netease.lottery.expert.ball.ExpBallPagerVM
import com.scwang.smart.refresh.layout.api.RefreshLayout

class PackServiceFragment : LazyLoadBaseFragment() {


    /**
     * Inflated on first access, which is in `onCreateView`. Because `lazy` keeps the result, later
     * view creations of this fragment instance return the same view tree.
     */
    private val binding by lazy {
        FragmentExpertListLayoutBinding.inflate(layoutInflater)
    }

    private val viewModel: ExpBallPagerVM by lazy {
        ViewModelProvider(this)[ExpBallPagerVM::class.java]
    }

    /**
     * Falls back to 1 only when there are no arguments. If a bundle exists without the key,
     * `getInt` returns 0.
     */
    private val ballPagerKey by lazy {
        arguments?.getInt("BALL_PAGER_KEY") ?: 1
    }

    private val adapter by lazy {
        PackServiceAdapter(this)
    }

    /**
     * The adapter receives the list reference only once, here. Later emissions just call
     * `notifyDataSetChanged`, so the list object that holds the rows is the one taken at this
     * moment.
     */
    private fun bindListData() {
        adapter.setItems(viewModel.listData.value)
        viewModel.listData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupRefreshAndState() {
        binding.expertList.adapter = adapter
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }

        // `finishRefresh` runs on every state change, so the pull-to-refresh indicator stops
        // whatever state arrives.
        viewModel.pageState.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            // States 1 and 2 show identical empty content with a no-op click callback. State 3
            // shows loading. State 4 reveals the list. Any other value leaves the views unchanged.
            when (it.networkState) {
                1 -> {
                    binding.emptyError.setErrorContent(
                        1,
                        R.mipmap.network_error,
                        R.mipmap.no_data,
                        "暂无数据，先随便看看吧",
                        null,
                    ) {

                    }
                    binding.emptyError.showError(true)
                    binding.expertList.visibility = View.GONE
                }
                2 -> {
                    binding.emptyError.setErrorContent(
                        1,
                        R.mipmap.network_error,
                        R.mipmap.no_data,
                        "暂无数据，先随便看看吧",
                        null,
                    ) {

                    }
                    binding.emptyError.showError(true)
                    binding.expertList.visibility = View.GONE
                }
                3 -> {
                    binding.emptyError.showLoading(true)
                    binding.expertList.visibility = View.GONE
                }
                4 -> {
                    binding.emptyError.visibility = View.GONE
                    binding.expertList.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    /**
     * The refresh layout parameter is unused. A manual refresh reloads exactly like the first
     * show.
     */
    private fun onRefresh(it : RefreshLayout) {
        viewModel.loadRecent(ballPagerKey)
    }

    override fun onShowLoad() {
        super.onShowLoad()
        viewModel.loadRecent(ballPagerKey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * The adapter is attached in `setupRefreshAndState` before `bindListData` fills it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRefreshAndState()
        bindListData()
    }
}
