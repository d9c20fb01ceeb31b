/*
 * Loads the free pre-expert list into liveData. loadFirstPage fetches the header data and builds
 * the header model, a divider and either the plans or a no-data row, then replaces the list.
 * loadMore fetches further plans from the current offset and appends them. page holds that offset
 * and grows by pageSize after each successful load, so loadMore relies on loadFirstPage having run
 * first. The optional fragment receives state codes, refresh changes and error toasts, and lists
 * are published through MainThreadPoster.
 */
package com.netease.lottery.homepageafter.free.pre_expert

import androidx.lifecycle.MutableLiveData
import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.DividersFreeProjectModel
import com.netease.lottery.model.FreeDataModel
import com.netease.lottery.model.FreeProjectModel
import com.netease.lottery.model.NoFreeProjectModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.RetrofitManager
import com.netease.lottery.util.MainThreadPoster

/**
 * 预选专家方案ViewModel
 */
class PreExpertViewModel(private val fragment: PreExpertFragment?) {
    /**
     * This is an offset sent to getFreeThreads, not a page index: 0 before the first load, then
     * 20, 40 and so on after each successful load.
     */
    private var page = 0
    /**
     * It starts as an empty ArrayList, so value is non-null for the empty check in loadFirstPage
     * and the !! in loadMore.
     */
    val liveData = MutableLiveData<List<BaseListModel>>().apply { value = ArrayList() }
    val pageSize = 20

    /**
     * 加载第一页
     */
    fun getDataList(): MutableLiveData<List<BaseListModel>> = liveData

    fun refresh() = loadFirstPage()

    fun loadFirstPage() {
        page = 0
        // State 4 is requested only when nothing is shown yet, so a refresh over existing rows
        // does not switch the screen to that state.
        if (liveData.value.isNullOrEmpty()) {
            fragment?.showErrorState(4)
        }
        RetrofitManager.getAPIService().freeData.enqueue(object : ApiCallback<ApiBaseKotlin<FreeDataModel>>() {
            override fun onSuccess(result: ApiBaseKotlin<FreeDataModel>) {
                try {
                    // A null data field requests state 2 and leaves the current list and page
                    // unchanged.
                    val model = result.data ?: run {
                        fragment?.showErrorState(2)
                        return
                    }
                    (liveData.value as? MutableList<BaseListModel>)?.apply {
                        clear()
                    }
                    val list = ArrayList<BaseListModel>().apply {
                        clear()
                        add(model)
                        // The unfinished count is added to the title whenever it is not 0. For
                        // example, 5 gives "预选专家方案  (5)". A null count also passes the check,
                        // since null != 0, and shows "  (0)".
                        val notEndThreads = if (model.notEndThreads != 0) "  (${model.notEndThreads ?: 0})" else ""
                        add(DividersFreeProjectModel(StringBuilder("预选专家方案").append(notEndThreads).toString(), "", "预选专家每日将奉献优质免费方案", false, false))
                        if (model.informalFree.isNullOrEmpty()) {
                            add(NoFreeProjectModel("暂无数据"))
                            // With no plans, a placeholder row is shown and
                            // setRefreshEnabled(false) is called on the fragment.
                            fragment?.setRefreshEnabled(false)
                        } else {
                            addAll(model.informalFree!!)
                        }
                    }
                    MainThreadPoster.getInstance().setValue(liveData, list)
                    fragment?.showErrorState(3)
                    // The offset moves to pageSize only after a successful first load, so the next
                    // loadMore asks from offset 20.
                    page += pageSize
                } catch (e: Exception) {
                    e.printStackTrace()
                    fragment?.showErrorState(2)
                }
            }

            // A failed first load requests state 1 and toasts either the default network text or
            // the server message.
            override fun onError(code: Int, message: String) {
                fragment?.stopRefreshing()
                fragment?.showErrorState(1)
                try {
                    if (code == ErrorCodes.noneCode) {
                        ToastManager.showToast(R.string.default_network_error)
                    } else {
                        ToastManager.showToast(message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        RetrofitManager.getAPIService().getFreeThreads(page.toString(), pageSize.toString()).enqueue(object : ApiCallback<ApiBaseKotlin<List<FreeProjectModel>>>() {
            override fun onSuccess(result: ApiBaseKotlin<List<FreeProjectModel>>) {
                try {
                    // A null or empty result ends paging: refreshing stops and
                    // setRefreshEnabled(false) is called, with nothing appended.
                    if (result.data.isNullOrEmpty()) {
                        fragment?.stopRefreshing()
                        fragment?.setRefreshEnabled(false)
                        return
                    }
                    // A short page counts as the last one but is still appended; for example, 12
                    // of 20 items are added and then paging is disabled.
                    if ((result.data?.size ?: 0) < pageSize) {
                        fragment?.setRefreshEnabled(false)
                    }
                    // A new list of current rows plus new plans is posted, so observers receive a
                    // different instance from the one they held.
                    val list = ArrayList<BaseListModel>().apply {
                        addAll(liveData.value!!)
                        addAll(result.data ?: ArrayList())
                    }
                    MainThreadPoster.getInstance().setValue(liveData, list)
                    // The offset advances only here, so a failed or throwing loadMore retries the
                    // same offset next time.
                    page += pageSize
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(code: Int, message: String) {
                fragment?.stopRefreshing()
                try {
                    if (code == ErrorCodes.noneCode) {
                        ToastManager.showToast(R.string.default_network_error)
                    } else {
                        ToastManager.showToast(message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

}
