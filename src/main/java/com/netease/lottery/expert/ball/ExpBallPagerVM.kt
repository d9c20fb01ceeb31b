/*
 * Loads expert lists from ApiClient through four independent requests and publishes the result
 * into one shared listData, with pageState and loading as side channels for the view. Each load
 * first sets network state 3 when the list is empty, cancels its own earlier request, then
 * enqueues a new one. Detail, recent and history loads replace the whole list, while paged loads
 * append through ListLoadCallback. Because all four write the same list, whichever response
 * arrives last decides its contents, and onCleared cancels every outstanding request.
 */
package com.netease.lottery.expert.ball

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.lottery.base.BasePageStateLiveData
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ExpAllItemModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import retrofit2.Call

class ExpBallPagerVM : ViewModel() {

    /**
     * One handle per request kind lets each load cancel only its own previous request, so a stale
     * reply of that kind cannot overwrite a newer one.
     */
    private var detailCall: Call<ApiBaseKotlin<MutableList<ExpAllItemModel>>>? = null
    private var listCall: Call<ApiBaseKotlin<MutableList<ExpAllItemModel>>>? = null
    private var historyCall: Call<ApiBaseKotlin<MutableList<ExpAllItemModel>>>? = null
    private var recentCall: Call<ApiBaseKotlin<MutableList<ExpAllItemModel>>>? = null
    private val pageSize = 20

    val pageState = BasePageStateLiveData()
    val listData = MutableLiveData<MutableList<BaseListModel>>(mutableListOf())
    val loading = MutableLiveData<Boolean>()

    fun loadDetail(id: Int) {
        // Parsed as (size ?: 0) <= 0, so a null or empty list triggers state 3, while a filled
        // list keeps its current state during a reload.
        if (listData.value?.size ?: 0 <= 0) {
            pageState.setNetworkState(3)
        }
        detailCall?.cancel()
        detailCall = ApiClient.getApi().getExpertDetailList(id)
        detailCall?.enqueue(object : ApiCallback<ApiBaseKotlin<MutableList<ExpAllItemModel>>>() {
            override fun onFailure(code: Int, msg: String?) {
                super.onFailure(code, msg)
                pageState.setNetworkState(1)
            }

            override fun onSuccess(response: ApiBaseKotlin<MutableList<ExpAllItemModel>>?) {
                // A null body returns without touching pageState, which then keeps whatever state
                // was set before the call.
                val data = response?.data ?: return
                if (data.size > 0) {
                    pageState.setNetworkState(4)
                    listData.value?.clear()
                    listData.value?.addAll(data)
                    // Mutating the list in place does not notify observers; assigning the same
                    // list back dispatches it.
                    listData.value = listData.value
                } else {
                    pageState.setNetworkState(2)
                }
            }
        })
    }

    /**
     * page is sent to the server as given with the fixed page size of 20; isRefresh sets loading
     * to true first and makes the reply replace rather than extend the list.
     */
    fun loadPage(type: Int, page: Int, isRefresh: Boolean) {
        if (listData.value?.size ?: 0 <= 0) {
            pageState.setNetworkState(3)
        }
        if (isRefresh) {
            loading.value = true
        }
        listCall?.cancel()
        listCall = ApiClient.getApi().getExpertPageList(type, page, pageSize)
        listCall?.enqueue(ListLoadCallback(isRefresh, this))
    }

    fun loadRecent(id: Int) {
        if (listData.value?.size ?: 0 <= 0) {
            pageState.setNetworkState(3)
        }
        recentCall?.cancel()
        recentCall = ApiClient.getApi().getExpertRecentList(id)
        recentCall?.enqueue(object : ApiCallback<ApiBaseKotlin<MutableList<ExpAllItemModel>>>() {
            override fun onFailure(code: Int, msg: String?) {
                super.onFailure(code, msg)
                pageState.setNetworkState(1)
            }

            override fun onSuccess(response: ApiBaseKotlin<MutableList<ExpAllItemModel>>?) {
                val data = response?.data ?: return
                if (data.size > 0) {
                    pageState.setNetworkState(4)
                    listData.value?.clear()
                    listData.value?.addAll(data)
                    listData.value = listData.value
                } else {
                    pageState.setNetworkState(2)
                }
            }
        })

    }

    fun loadHistory(id: Int) {
        if (listData.value?.size ?: 0 <= 0) {
            pageState.setNetworkState(3)
        }
        historyCall?.cancel()
        historyCall = ApiClient.getApi().getExpertHistoryList(id)
        historyCall?.enqueue(object : ApiCallback<ApiBaseKotlin<MutableList<ExpAllItemModel>>>() {
            override fun onFailure(code: Int, msg: String?) {
                super.onFailure(code, msg)
                pageState.setNetworkState(1)
            }

            override fun onSuccess(response: ApiBaseKotlin<MutableList<ExpAllItemModel>>?) {
                val data = response?.data ?: return
                if (data.size > 0) {
                    pageState.setNetworkState(4)
                    listData.value?.clear()
                    listData.value?.addAll(data)
                    listData.value = listData.value
                } else {
                    pageState.setNetworkState(2)
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        detailCall?.cancel()
        listCall?.cancel()
        historyCall?.cancel()
        recentCall?.cancel()
    }

    /**
     * Handles replies for loadPage and writes straight into the given view model, so one class
     * serves both refresh and append.
     */
    class ListLoadCallback(
        private val refresh: Boolean,
        private val vm: ExpBallPagerVM
    ) : ApiCallback<ApiBaseKotlin<MutableList<ExpAllItemModel>>>() {

        override fun onFailure(code: Int, msg: String?) {
            super.onFailure(code, msg)
            vm.pageState.setNetworkState(1)
        }

        override fun onSuccess(response: ApiBaseKotlin<MutableList<ExpAllItemModel>>?) {
            val data = response?.data ?: return
            if (data.size > 0) {
                // The list is cleared only once a non-empty page arrives, so a refresh that
                // returns nothing keeps the old rows.
                if (refresh) {
                    vm.listData.value?.clear()
                }
                vm.pageState.setNetworkState(4)
                vm.listData.value?.addAll(data)
                vm.listData.value = vm.listData.value
                vm.loading.value = data.size > 0
            } else {
                // An empty page leaves the list unchanged: with 40 rows already shown the state is
                // set to 4, and with none it becomes 2.
                if (vm.listData.value?.size ?: 0 > 0) {
                    vm.pageState.setNetworkState(4)
                } else {
                    vm.pageState.setNetworkState(2)
                }
            }
        }
    }

}
