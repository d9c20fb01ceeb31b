/*
 * Keeps every favourite loaded so far and, after each page, publishes a copy to MyFavorVM's list,
 * page-state, empty and loading LiveData. loadData(true) starts again from offset 0.
 * loadData(false) asks for the page after the rows already held.
 */
package com.netease.lottery.my.my_favor

import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiMyFavorList
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.MyFavorModel
import com.netease.lottery.model.NoMoreDataModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient

/**
 * Loads the favourites page by page (GET fav/v3/myFavorite/{offset}/{limit}) into MyFavorVM.
 * Page states as MyFavorFragment reads them: 1 load error, 2 nothing saved, 3 network error,
 * 4 list shown with more to load, 6 list shown and complete.
 */
class MyFavorRepository(private val vm: MyFavorVM) {
    private val items = ArrayList<BaseListModel>()

    fun loadData(refresh: Boolean) {
        // Only MyFavorModel rows are counted, so the trailing end marker does not shift the
        // offset; for example, 20 favourites plus the marker give offset 20.
        val offset = if (refresh) 0 else items.count { it is MyFavorModel }
        ApiClient.getService().getMyFavorites(offset, PAGE_SIZE).enqueue(object : ApiCallback<ApiMyFavorList>() {
            override fun onSuccess(apiRes: ApiMyFavorList?) {
                val page = apiRes?.data ?: emptyList()
                if (refresh) items.clear()
                // The end marker is removed before appending, so it only ever sits after the last
                // row.
                items.removeAll { it is NoMoreDataModel }
                items.addAll(page)
                vm.emptyLiveData.value = items.isEmpty()
                if (items.isEmpty()) {
                    vm.listLiveData.value = emptyList()
                    vm.pageLiveData.value = 2
                    return
                }
                // A short page ends the list. For example, 7 rows add the marker and give state 6,
                // while 20 rows give state 4 and allow another request.
                val hasMore = page.size >= PAGE_SIZE
                if (!hasMore) items.add(NoMoreDataModel())
                // A fresh copy goes to observers, so they never hold the repository's mutable
                // list.
                vm.listLiveData.value = ArrayList(items)
                vm.pageLiveData.value = if (hasMore) 4 else 6
                vm.loadingLiveData.value = hasMore
            }

            override fun onError(errorCode: Int, msg: String?) {
                vm.emptyLiveData.value = items.isEmpty()
                // When rows are already shown, a failed page keeps them and only toasts the
                // message.
                if (items.isEmpty()) {
                    vm.pageLiveData.value = if (errorCode == ErrorCodes.NETWORK_ERROR) 3 else 1
                } else {
                    ToastManager.showToast(msg)
                }
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
