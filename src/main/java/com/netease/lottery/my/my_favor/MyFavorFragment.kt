/*
 * Shows the user's favourited articles as a paged, pull-to-refresh list and lets them pick several
 * entries and delete them in one request. The fragment observes MyFavorVM's LiveData. Page-state
 * codes switch between the list and the error or empty view, and list updates go to the adapter
 * and then trigger a recount of the selection. Empty and loading signals end the refresh
 * animations and toggle load-more. FavorDeleteManager keeps the selected count, the select-all box
 * and the delete button in line with each model's delete flag. A SchemeFavorEvent from the
 * EventBus, like a successful delete, reloads the list from the first page.
 */
package com.netease.lottery.my.my_favor

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.Lottomat.R
import com.netease.lottery.base.DeleteItemHost
import com.netease.lottery.base.DeleteItemManager
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.base.ListBaseFragment
import com.netease.lottery.databinding.MyFavorBinding
import com.netease.lottery.event.SchemeFavorEvent
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.MyFavorModel
import com.netease.lottery.model.NoMoreDataModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.normal.Dialog.NormalDialog
import com.netease.lottery.util.MessageRedirectUtil
import com.netease.lottery.widget.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.netease.lottery.app.ErrorCodes
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MyFavorFragment : ListBaseFragment(), DeleteItemHost {
    private val binding by lazy { MyFavorBinding.inflate(layoutInflater) }
    /**
     * Scoped to this fragment through ViewModelProvider(this), so the list and paging state live
     * in MyFavorVM rather than in the fragment.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(MyFavorVM::class.java) }
    private val adapter by lazy { MyFavorAdapter(this) }

    // Page state codes emitted by MyFavorVM
    private val pageStateObserver = Observer<Int> { pageState ->
        when (pageState) {
            // Each code sets which of refreshLayout and networkErrorView is visible. Codes not
            // matched here, such as 5, change nothing. Code 0 only re-enables load-more.
            0 -> {
                binding.refreshLayout.setEnableLoadMore(true)
            }
            1 -> {
                // Its retry action reloads from the first page.
                binding.networkErrorView.setErrorContent(0, R.mipmap.network_error, R.mipmap.no_data, "暂无数据，先随便看看吧", null) {
                    viewModel.load(true)
                }
                binding.networkErrorView.showError(true)
                binding.refreshLayout.visibility = View.GONE
                binding.networkErrorView.visibility = View.VISIBLE
            }
            2 -> {
                binding.refreshLayout.visibility = View.GONE
                binding.networkErrorView.visibility = View.VISIBLE
                binding.networkErrorView.setErrorContent(1, R.mipmap.network_error, R.mipmap.no_data, "还未收藏任何文章", "") {
                    // Its button redirects through MessageRedirectUtil with code 29 instead of
                    // reloading.
                    MessageRedirectUtil.redirect(activity, 29, null)
                }
                binding.networkErrorView.showError(true)
            }
            3 -> {
                binding.networkErrorView.showNetworkError(true)
                binding.refreshLayout.visibility = View.GONE
                binding.networkErrorView.visibility = View.VISIBLE
            }
            4 -> {
                binding.networkErrorView.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
            }
            // Shows the list like code 4 but also disables load-more.
            6 -> {
                binding.networkErrorView.visibility = View.GONE
                binding.refreshLayout.visibility = View.VISIBLE
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    /**
     * The emitted Boolean is ignored. Any emission stops whichever of the refresh or load-more
     * animations is still running.
     */
    private val refreshObserver = Observer<Boolean> {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh()
        }
        if (binding.refreshLayout.isLoading()) {
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Created eagerly with the fragment. Its methods only touch adapter and binding when they are
     * called.
     */
    private val deleteManager = FavorDeleteManager()

    override fun getDeleteItemManager(): DeleteItemManager {
        return deleteManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime rather than its view's, so events are
        // delivered while the fragment exists even if its view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.my_favor)
        addContentView(binding.root, true)
        setupViews()
        bindObservers()
    }

    /**
     * The first load asks for the first page.
     */
    override fun onShowLoad() {
        super.onShowLoad()
        viewModel.load(true)
    }

    override fun initPageInfo() {
        super.initPageInfo()
        // Blanks _pt after the base class has set up the page info.
        getPageInfo()._pt = ""
    }

    /**
     * Any SchemeFavorEvent triggers a full reload, whatever the event carries.
     */
    @Subscribe
    fun cancelFavor(event: SchemeFavorEvent) {
        viewModel.load(true)
    }

    private fun bindObservers() {
        viewModel.pageLiveData.observe(viewLifecycleOwner, pageStateObserver)
        viewModel.listLiveData.observe(viewLifecycleOwner) {
            adapter.setItems(it)
            // The new items bring their own delete flags, so the count, the button label and the
            // select-all box are recomputed right away.
            deleteManager.refreshList()
        }
        viewModel.emptyLiveData.observe(viewLifecycleOwner, refreshObserver)
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // The emitted value is applied directly as the load-more switch.
            binding.refreshLayout.setEnableLoadMore(it)
        }
    }

    private fun setupViews() {
        binding.refreshLayout.setOnRefreshListener { onRefreshAction(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreAction(it) }
        binding.recyclerView.adapter = adapter
        binding.allChecked.setOnClickListener { onSelectAllClick(it) }
        binding.cancel.setOnClickListener { onCancelEditClick(it) }
        binding.delete.setOnClickListener { onDeleteClick(it) }
    }

    private fun onRefreshAction(it: RefreshLayout) {
        // true restarts from the first page. onLoadMoreAction passes false to fetch the next page.
        viewModel.load(true)
    }

    private fun onLoadMoreAction(it: RefreshLayout) {
        viewModel.load(false)
    }

    private fun onSelectAllClick(v: View) {
        // The checkbox has already toggled by the time the click listener runs, so its current
        // state is the one to apply.
        deleteManager.selectAll(binding.allChecked.isChecked)
    }

    private fun onCancelEditClick(v: View) {
        deleteManager.exitDeleteMode()
    }

    private fun onDeleteClick(v: View) {
        deleteManager.performDelete()
    }

    inner class FavorDeleteManager : DeleteItemManager(this@MyFavorFragment) {
        override fun enterDeleteMode() {
            super.enterDeleteMode()
            adapter.notifyDataSetChanged()
            binding.deleteLayout.visibility = View.VISIBLE
        }

        override fun exitDeleteMode() {
            super.exitDeleteMode()
            adapter.notifyDataSetChanged()
            binding.deleteLayout.visibility = View.GONE
            // Clears every item's delete flag and resets the button and the select-all box.
            selectAll(false)
        }

        @SuppressLint("")
        override fun refreshList() {
            val list = adapter.getItems()
            // On a null or empty list the previous count and button state are left untouched.
            if (list.isNullOrEmpty()) {
                return
            }
            var selectedCount = 0
            list.forEach {
                if ((it as? MyFavorModel)?.isDelete() == true) {
                    selectedCount++
                }
            }
            // Example: five items with a NoMoreDataModel footer last give four selectable items.
            // With four flagged, the button reads "(4)", is enabled, and select-all is checked.
            // With three flagged, select-all is unchecked.
            this.selectedCount = selectedCount
            binding.delete.text = if (this.selectedCount > 0) "(${this.selectedCount})" else ""
            binding.delete.isEnabled = this.selectedCount > 0
            // The trailing no-more-data footer is not a selectable item
            binding.allChecked.isChecked =
                this.selectedCount ==
                        if (list.last() is NoMoreDataModel) list.size - 1 else list.size
        }

        @SuppressLint("")
        override fun selectAll(selected: Boolean) {
            val list = adapter.getItems()
            if (list.isNullOrEmpty()) {
                return
            }
            list.forEach {
                (it as? MyFavorModel)?.setDelete(selected)
            }
            adapter.notifyDataSetChanged()
            binding.allChecked.isChecked = selected
            // The count is set to the selectable total even when deselecting. The label and
            // enabled state also check selected, so deselecting leaves the button blank and
            // disabled.
            this.selectedCount = (if (list.last() is NoMoreDataModel) list.size - 1 else list.size)
            binding.delete.text =
                if (selected && this.selectedCount > 0) "(${this.selectedCount})" else ""
            binding.delete.isEnabled = selected && this.selectedCount > 0
        }

        override fun performDelete() {
            // A confirmation dialog shows the selected count. The negative button does nothing
            // further, and the positive button runs confirmDelete.
            val builder: NormalDialog.Builder = NormalDialog.Builder(activity)
            builder.setMessage("${this.selectedCount}")
            builder.setNegativeButton("") { onNoOpClick(it) }
            builder.setPositiveButton("") { confirmDelete(it) }
            builder.build().show()
        }

        private fun onNoOpClick(v: View) {}

        private fun confirmDelete(view: View) {
            val dialog = LoadingDialog(activity)
            dialog.show()
            // Each flagged model's thread id is appended followed by a comma. For example, ids 12
            // and 34 give "12,34," and the trailing comma is removed below to give "12,34".
            val ids = StringBuffer()
            adapter.getItems()?.forEach {
                (it as? MyFavorModel)?.let { model ->
                    if (model.isDelete()) {
                        ids.append(model.getThreadId())?.append(",")
                    }
                }
            }
            // Assumes at least one item is flagged. The delete button is only enabled when the
            // count is above zero.
            ids.deleteCharAt(ids.length - 1)
            // The request runs asynchronously. The loading dialog stays open until DeleteCallback
            // dismisses it.
            ApiClient.getApi().deleteFavors(ids.toString()).enqueue(DeleteCallback(dialog))
        }

        inner class DeleteCallback(private val dialog: LoadingDialog) :
            ApiCallback<ApiBase>() {
            override fun onSuccess(result: ApiBase?) {
                dialog.dismiss()
                // Reloads from the first page, then leaves delete mode, which clears the flags and
                // hides the delete bar.
                viewModel.load(true)
                exitDeleteMode()
                ToastManager.showToast("")
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                dialog.dismiss()
                // noneCode shows the default network error text. Other codes show the message
                // returned with the failure.
                if (errorCode == ErrorCodes.noneCode) {
                    ToastManager.showToastRes(R.string.default_network_error)
                } else {
                    ToastManager.showToast(msg)
                }
            }
        }
    }

    companion object LAUNCHER {
        private val TAG = MyFavorFragment::class.java.simpleName
        /**
         * Does nothing without an activity. Otherwise it opens this fragment inside
         * FragmentContainerActivity by class name, passing linkInfo under "LINK_INFO".
         */
        fun launch(activity: Activity?, linkInfo: LinkInfo?) {
            if (activity == null) return
            val bundle = Bundle()
            bundle.putSerializable("LINK_INFO", linkInfo)
            FragmentContainerActivity.startFragment(activity, MyFavorFragment::class.java.name, bundle)
        }
    }
}
