/*
 * Shows a paged list of followed experts for one category (read from the "lotteryCategoryId"
 * argument) and lets the user unfollow several at once. onViewCreated registers for EventBus,
 * wires the views, attaches the LiveData observers and requests the first page. ExpertCareVM
 * drives the UI through its LiveData: pageState picks which view is shown, loading and hasMore
 * drive the refresh layout, and list feeds the adapter. Follow, login and refresh events posted
 * elsewhere trigger reloads. The inner delete manager owns multi-select and the unfollow request,
 * and after a successful unfollow it posts ExpFollowRefresh(PAGE_ALL) so that every registered
 * instance reloads.
 */
package com.netease.lottery.expert.follow.exp_care

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.netease.Lottomat.R
import com.netease.lottery.base.DeleteItemHost
import com.netease.lottery.base.DeleteItemManager
import com.netease.lottery.base.LazyLoadBaseFragment
import com.netease.lottery.databinding.FragmentCarePagerBinding
import com.netease.lottery.event.ExpCountEvent
import com.netease.lottery.event.ExpFollowRefresh
import com.netease.lottery.event.FollowEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.ExpAllItemModel
import com.netease.lottery.model.ExpFollowItemModel
import com.netease.lottery.model.NoMoreDataModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.normal.Dialog.NormalDialog
import com.netease.lottery.util.UserUtils
import com.netease.lottery.widget.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.netease.lottery.galaxy.GalaxyTracker
import com.netease.lottery.galaxy2.GalaxyEvents
import com.netease.lottery.app.ErrorCodes
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * ClassName: ExpertCareFragment
 *
 * Description: 专家-关注里的页签
 */
class ExpertCareFragment : LazyLoadBaseFragment(), DeleteItemHost {
    /**
     * The factory needs categoryId, so the first access to viewModel also reads the fragment
     * arguments through the lazy categoryId.
     */
    val viewModel by viewModels<ExpertCareVM> {
        ExpertCareVMFactory(categoryId)
    }

    private val categoryId by lazy {
        // A missing bundle or key falls back to 1, and onRefreshEvent and trackColumn compare
        // against 1 and 2.
        arguments?.getInt("lotteryCategoryId") ?: 1
    }

    /**
     * Inflated once on first access, so every call to onCreateView returns this same root for the
     * life of the fragment.
     */
    private val binding by lazy {
        FragmentCarePagerBinding.inflate(layoutInflater)
    }

    private val adapter by lazy {
        ExpertCareAdapter(this, categoryId)
    }

    /**
     * Created with the fragment itself, and as an inner class it reaches adapter and binding
     * directly.
     */
    private var deleteManager: DeleteItemManager = ExpertCareDeleteManager(this)

    // DeleteItemHost接口实现
    override fun getDeleteItemManager(): DeleteItemManager = deleteManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so each view lifetime registers exactly
        // once; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 关注成功
     */
    @Subscribe
    fun onFollow(event: FollowEvent) {
        // Only a successful follow whose type is "expert" reloads; other follow events are
        // ignored.
        if (event.isRequestSuccess && event.type == "expert") {
            refreshList()
        }
    }

    /**
     * 登录状态变化
     */
    @Subscribe
    fun onLogin(event: LoginEvent) {
        // When the user has logged out, any value reaching loadStateObserver shows the login
        // prompt, because that check runs before the state switch.
        if (!UserUtils.isLogin()) {
            viewModel.pageState.postValue(0)
            return
        }
        refreshList()
    }

    /**
     * 刷新
     */
    @Subscribe
    fun onRefreshEvent(event: ExpFollowRefresh) {
        // For example, an instance with categoryId 2 ignores PAGE_FOLlOW_FOOTBALL, while PAGE_ALL
        // reloads every instance whatever its category.
        var load = false
        //专家-足球关注
        if (event.type == ExpFollowRefresh.PAGE_FOLlOW_FOOTBALL && categoryId == 1) {
            load = true
        }
        //专家-篮球关注
        if (event.type == ExpFollowRefresh.PAGE_FOLlOW_BASKETBALL && categoryId == 2) {
            load = true
        }
        //专家-全部刷新 包含：足球 篮球 全部
        if (event.type == ExpFollowRefresh.PAGE_ALL) {
            load = true
        }
        if (!load) return
        refreshList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initViews()
        // Observers are attached before refreshList, so the states produced by the first load are
        // rendered.
        observeViewModel()
        refreshList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        viewModel.pageState.observe(viewLifecycleOwner, loadStateObserver)
        viewModel.loading.observe(viewLifecycleOwner, refreshStateObserver)
        viewModel.hasMore.observe(viewLifecycleOwner, loadMoreObserver)
        viewModel.hasItems.observe(viewLifecycleOwner, emptyObserver)
        // The selection count is recomputed on each new list because items can already carry
        // isDelete flags.
        viewModel.list.observe(viewLifecycleOwner, {
            //列表刷新
            adapter.setItems(it)
            //更新选中数量
            deleteManager.refreshList()
        })
    }


    /**
     * 初始化视图
     */
    private fun initViews() {
        //刷新
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadNextPage()
            }
        })
        //列表
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
        //全选
        binding.checkAll.setOnClickListener {
            // The box has already toggled by the time this listener runs, so its new checked state
            // decides whether all items are selected or cleared.
            deleteManager.selectAll(binding.checkAll.isChecked)
        }
        //退出
        binding.cancelButton.setOnClickListener {
            deleteManager.exitDeleteMode()
        }
        //删除
        binding.deleteButton.setOnClickListener {
            deleteManager.performDelete()
        }
    }


    /**
     * Every state first stops any running refresh or load-more animation, and a logged-out user
     * gets the login prompt whatever the value is.
     */
    private val loadStateObserver = Observer<Int> {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        /*-------------------------------------------未登录*/
        if (!UserUtils.isLogin()) {
            binding.errorView.setErrorContent(1, 0, 0, "您还没有登录,点击进行登录", "") {
                GalaxyEvents.trackEvent(getPageInfo(), "", "")
                LoginActivity.startWithLink(activity, getPageInfo().createLinkInfo("", "3"))
            }
            binding.errorView.showError(true)
            binding.refreshLayout.setVisibility(View.GONE)
            return@Observer
        }
        when (it) {
            // State 0 only re-enables load-more and leaves the visibility of both views unchanged.
            0 -> {
                binding.refreshLayout.setEnableLoadMore(true)
            }
            1 -> { //空数据
                binding.errorView.setErrorContent(0, R.mipmap.network_error, R.mipmap.no_data, "还未关注任何专家", null) {
                    refreshList()
                }
                binding.errorView.showError(true)
                binding.refreshLayout.setVisibility(View.GONE)
                binding.errorView.setVisibility(View.VISIBLE)
            }
            2 -> { //网络异常
                binding.refreshLayout.setVisibility(View.GONE)
                binding.errorView.setVisibility(View.VISIBLE)
                binding.errorView.setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data, "还未关注任何专家", null) {
                    refreshList()
                }
                binding.errorView.showError(true)
            }
            4 -> { //加载完成
                binding.errorView.setVisibility(View.GONE)
                binding.refreshLayout.setVisibility(View.VISIBLE)
            }
            3 -> { //加载中
                binding.errorView.showLoading(true)
                binding.refreshLayout.setVisibility(View.GONE)
                binding.errorView.setVisibility(View.VISIBLE)
            }
            /*-------------------------------------------加载更多状态*/
            6 -> {
                binding.errorView.setVisibility(View.GONE)
                binding.refreshLayout.setVisibility(View.VISIBLE)
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }

    }

    /**
     * The Boolean value is not read; the observer just ends whichever animation is running.
     */
    private val refreshStateObserver = Observer<Boolean> {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh()
        }
        if (binding.refreshLayout.isLoading()) {
            binding.refreshLayout.finishLoadMore()
        }
    }

    private val loadMoreObserver = Observer<Boolean> {
        binding.refreshLayout.setEnableLoadMore(it)
    }

    private val emptyObserver = Observer<Boolean> {
        // When the list has no items, delete mode is left so the delete bar does not stay on
        // screen over an empty page.
        if (!it) {
            deleteManager.exitDeleteMode()
        }
    }

    private fun loadNextPage() {
        trackColumn(false)
        viewModel.loadNextPage()
    }

    fun trackColumn(isRefresh: Boolean){
        // Only categories 1 and 2 send a column event; any other categoryId sends nothing.
        when (categoryId) {
            1 -> {
                GalaxyTracker.onEvent("Column","专家-关注-足球专家")
            }
            2 -> {
                GalaxyTracker.onEvent("Column","专家-关注-篮球专家")
            }
        }
    }

    fun refreshList() {
        trackColumn(true)
        // Posts ExpCountEvent on every reload, before the first page is requested.
        EventBus.getDefault().post(ExpCountEvent())
        viewModel.loadFirstPage()
    }

    // 移除条目，列表为空时重新加载
    fun removeItem(model: ExpAllItemModel?) {
        if (model == null) {
            return
        }
        // The index is looked up before the item is taken out of the backing list.
        viewModel.list.value?.indexOf(model)?.let {
            adapter.notifyItemRemoved(it)
        }
        viewModel.list.value?.remove(model)
        viewModel.list.value?.let {
            // When nothing is left, or only the NoMoreDataModel footer remains (for example
            // [NoMoreDataModel] after the last expert is removed), the whole list is reloaded so
            // the empty state can appear.
            if (it.size == 0) {
                adapter.notifyDataSetChanged()
                refreshList()
            } else if (it.size == 1 && it.getOrNull(0) is NoMoreDataModel) {
                adapter.notifyDataSetChanged()
                refreshList()
            }
        }
    }

    inner class ExpertCareDeleteManager(fragment: ExpertCareFragment) :
        DeleteItemManager(fragment) {
        override fun exitDeleteMode() {
            super.exitDeleteMode()
            adapter.notifyDataSetChanged()
            binding.deleteBar.setVisibility(View.GONE)
            // Calling selectAll(false) clears every isDelete flag and resets the delete button and
            // the select-all box.
            selectAll(false)
        }

        override fun refreshList() {
            val data = adapter.getItems()
            // With a null or empty list, the button and box keep their previous state.
            if (data.isNullOrEmpty()) {
                return
            }
            // Only ExpFollowItemModel items count as selected, and a trailing footer is left out
            // when comparing against the list size. For example, 3 experts plus a footer with all
            // 3 flagged gives 3 == 4 - 1, so select-all is checked.
            selectedCount = data.count { item -> item is ExpFollowItemModel && item.isDelete }

            binding.deleteButton.setText("${if (selectedCount > 0) "(${selectedCount})" else ""}")
            binding.deleteButton.setEnabled(selectedCount > 0)
            binding.checkAll.setChecked(
                selectedCount == if (data.last() is NoMoreDataModel) data.size - 1 else data.size
            )
        }

        override fun selectAll(isDelete: Boolean) {
            val data = adapter.getItems()
            if (data.isNullOrEmpty()) {
                return
            }
            data.forEach { item ->
                if (item is ExpFollowItemModel) {
                    item.isDelete = isDelete
                }
            }
            adapter.notifyDataSetChanged()
            binding.checkAll.setChecked(isDelete)

            // The count is set to the number of items, less the footer, even when isDelete is
            // false. With 4 experts and a footer it becomes 4, but the button stays disabled
            // because isDelete is false.
            selectedCount = if (data.last() is NoMoreDataModel) data.size - 1 else data.size
            binding.deleteButton.setText("${if (isDelete && selectedCount > 0) "(${selectedCount})" else ""}")
            binding.deleteButton.setEnabled(isDelete && selectedCount > 0)
        }


        override fun enterDeleteMode() {
            super.enterDeleteMode()
            adapter.notifyDataSetChanged()
            binding.deleteBar.setVisibility(View.VISIBLE)
        }

        /**
         * Asks for confirmation first; only the positive button sends the unfollow request.
         */
        override fun performDelete() {
            val dialogBuilder = NormalDialog.Builder(activity)
            dialogBuilder.setMessage("${selectedCount}")
            dialogBuilder.setNegativeButton("") {

            }
            dialogBuilder.setPositiveButton("") {
                //创建并显示dialog
                val loadingDialog = LoadingDialog(activity)
                loadingDialog.show()

                // Builds a comma-joined list of the userId values of flagged items, for example
                // "12,34," before the trim below.
                val idsStringBuffer = StringBuffer()
                adapter.getItems()?.forEach {
                    if (it is ExpFollowItemModel) {
                        if (it.isDelete) {
                            idsStringBuffer.append(it.userId).append(",")
                        }
                    }
                }
                // Drops the trailing comma, so "12,34," becomes "12,34".
                idsStringBuffer.deleteCharAt(idsStringBuffer.length - 1)

                ApiClient.getApi().unfollowExperts(idsStringBuffer.toString()).enqueue(object : ApiCallback<ApiBase?>() {
                    override fun onError(code: Int, msg: String) {
                        //网络请求结束后关闭dialog
                        loadingDialog.dismiss()
                        // A network error shows the default resource message; any other error code
                        // shows the message returned with it.
                        if (code == ErrorCodes.NETWORK_ERROR) {
                            ToastManager.showResToast(R.string.default_network_error)
                            return
                        }
                        ToastManager.showToast(msg)
                    }

                    override fun onSuccess(data: ApiBase?) {
                        loadingDialog.dismiss()
                        // Leaving delete mode before the reload clears the bar and the flags on
                        // the items that are still shown.
                        exitDeleteMode()
                        //刷新重新加载数据
                        EventBus.getDefault().post(ExpFollowRefresh(ExpFollowRefresh.PAGE_ALL))
                        ToastManager.showToast("")
                    }
                })
            }
            dialogBuilder.build().show()
        }

    }
}
