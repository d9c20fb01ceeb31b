/*
 * Shows a red-pocket detail screen, opened through launch with a business id passed in the
 * fragment arguments. On view creation, it sets up the title bar, the list with its footer and
 * empty view, and the observers, then asks the view model to load. Page-state updates switch
 * between the network view and the content view. Detail updates fill the header text, the footer
 * tip and the grab list, and the error views retry through loadDetail.
 */
package com.netease.lottery.competition.details.fragments.red_pocket.details

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.netease.Lottomat.R
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.competition.details.fragments.red_pocket.RedPocketVM
import com.netease.lottery.databinding.FragmentRedPocketDetailsBinding
import com.netease.lottery.databinding.ItemRedPocketDetailFooterBinding
import com.netease.lottery.manager.web.fragment.DefaultWebFragment
import com.netease.lottery.model.PageState
import com.netease.lottery.model.RedPocketDetailModel
import com.netease.lottery.model.WebViewToolBarModel
import com.netease.lottery.app.ApiUrls

/**
 * 抢红包界面
 */
class RedPocketDetailFragment : LazyLoadBaseFragment() {

    companion object {

        /**
         * Does nothing when the context is null or the id is null or empty. The id is stored under
         * the same key that redBizId reads back.
         */
        fun launch(context: Context?, redBizId: String?) {
            if (context == null) return
            if (redBizId.isNullOrEmpty()) return

            val bundle = Bundle()
            bundle.putString("", redBizId)
            FragmentContainerActivity.start(context, RedPocketDetailFragment::class.java.name, bundle)
        }
    }

    private val binding by lazy {
        FragmentRedPocketDetailsBinding.inflate(layoutInflater)
    }

    private val footerBinding by lazy {
        ItemRedPocketDetailFooterBinding.inflate(layoutInflater)
    }

    /**
     * Read once from the arguments, on first use.
     */
    private val redBizId: String? by lazy {
        arguments?.getString("")
    }

    private val adapter by lazy {
        RedPocketDetailAdapter()
    }

    /**
     * Constructed directly rather than through a ViewModelProvider, so it lives exactly as long as
     * this fragment instance.
     */
    private val viewModel: RedPocketVM by lazy {
        RedPocketVM()
    }

    /**
     * Value 0 hides both views, 3 shows loading and 4 shows the content. Values 1 and 2 both show
     * an error view with a retry that calls loadDetail, and they differ only in the first argument
     * to setErrorState.
     */
    private val pageStateObserver = Observer<PageState> {
        when (it.networkState) {
            0 -> {
                binding.networkView.visibility = View.GONE
                binding.contentView.visibility = View.GONE
            }
            3 -> {
                binding.networkView.showLoading(true)
                binding.contentView.visibility = View.GONE
            }
            4 -> {
                binding.networkView.visibility = View.GONE
                binding.contentView.visibility = View.VISIBLE
            }
            1 -> {
                binding.networkView.setErrorState(
                    0,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "暂无数据，先随便看看吧",
                    null
                ) {
                    loadDetail()
                }
                binding.networkView.showError(true)
                binding.contentView.visibility = View.GONE
            }
            2 -> {
                binding.networkView.setErrorState(
                    1,
                    R.mipmap.network_error,
                    R.mipmap.no_data,
                    "暂无数据，先随便看看吧",
                    null
                ) {
                    loadDetail()
                }
                binding.networkView.showError(true)
                binding.contentView.visibility = View.GONE
            }
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            pageState.observe(viewLifecycleOwner, pageStateObserver)
            // A null detail leaves the header and the list unchanged, because renderModel returns
            // early and setList is skipped.
            viewModel.redPocketDetail.observe(viewLifecycleOwner) {
                renderModel(it)
                it?.grabList?.let { grabList ->
                    adapter.setList(grabList)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    //  领取记录
    @Suppress("UNUSED_PARAMETER")
    private fun openRecordPage(view: View) {
        val url = "${ApiUrls.BASE_URL}offline/currencybagrecord.html?navhidden=1"
        DefaultWebFragment.launch(context, null, url)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        // The footer binding is inflated once here, and renderModel later writes the tip into it.
        adapter.setFooterView(footerBinding.root)
        adapter.setEmptyView(R.layout.red_pocket_detai_empty)
    }

    /**
     * Also used as the retry action from the error views, and it sends no request when the id is
     * missing.
     */
    private fun loadDetail() {
        redBizId?.let {
            viewModel.loadRedPocketDetail(it)
        }
    }

    private fun renderModel(item: RedPocketDetailModel?) {
        if (item == null) return

        binding.ownerNameView.text = item.nickname ?: ""
        binding.tips1View.text = item.desc ?: ""

        // userReward above zero shows the reward, unit and tips2 views together. For example,
        // userReward 0 hides all three, while 5 shows them with "5" as the reward text.
        binding.rewardView.visibility = if (item.userReward > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.unitView.visibility = if (item.userReward > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.tips2View.visibility = if (item.userReward > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.rewardView.text = item.userReward.toString()

        binding.tips3View.text = item.grabInfo ?: ""

        footerBinding.text.text = item.tip ?: ""
    }

    private fun initTitleBar() {
        // 设置标题栏
        val toolbarModel = WebViewToolBarModel()
        toolbarModel.visible = true
        toolbarModel.backgroudColor = ""
        toolbarModel.titleColor = ""
        toolbarModel.iconColor = ""
        setTitleBar(toolbarModel)
        // The added text action opens the record page.
        addTextAction("") { openRecordPage(it) }.setTextColor(Color.parseColor(""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content view is added before the title bar and list setup that use it. Observers are
        // registered before loadDetail so the first state and detail updates reach the views.
        addContentView(binding.root, true)
        initTitleBar()
        setupRecyclerView()
        observeViewModel()
        loadDetail()
    }
}
