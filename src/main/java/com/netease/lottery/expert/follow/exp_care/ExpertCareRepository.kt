/*
 * Fetches one ball type's followed experts in pages of 20 and publishes the merged list, its flags
 * and a page state to the shared view model. Each load either restarts from offset 0 or appends
 * the next page. The running flag stops a second request from starting while one is in flight. A
 * signed-out user gets an empty list and the empty state without any request.
 */
package com.netease.lottery.expert.follow.exp_care

import com.google.gson.Gson
import com.netease.lottery.model.ApiExpertList
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ExpFollowItemModel
import com.netease.lottery.model.NoMoreDataModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.UserUtils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Loads the followed experts of one ball type (1 football, 2 basketball) page by page into the
 * view model. pageState carries the page state the fragment shows: 0 more to load, 1 empty,
 * 2 network error, 3 loading, 4 loaded, 6 all loaded.
 */
class ExpertCareRepository(private val vm: ExpertCareVM, private val type: Int) {

    private val pageSize = 20
    /**
     * Count of items already received; the next page starts here.
     */
    private var offset = 0
    private var running = false

    fun load(refresh: Boolean) {
        if (!UserUtils.isLogin()) {
            vm.list.value = CopyOnWriteArrayList()
            vm.hasItems.value = false
            vm.pageState.value = 1
            return
        }
        // Overlapping calls are dropped, not queued.
        if (running) return
        running = true
        if (refresh) {
            offset = 0
            // The loading state shows only over an empty list, so a refresh keeps the old rows
            // visible.
            if (vm.list.value.isNullOrEmpty()) vm.pageState.value = 3
        }
        ApiClient.getService().getFollowExperts(type.toLong(), offset, pageSize)
            .enqueue(object : ApiCallback<ApiExpertList>() {
                override fun onSuccess(apiRes: ApiExpertList?) {
                    running = false
                    val gson = Gson()
                    // Each raw item is re-parsed through a JSON tree into ExpFollowItemModel; a
                    // null response gives an empty page.
                    val page = apiRes?.data.orEmpty().map { gson.fromJson(gson.toJsonTree(it), ExpFollowItemModel::class.java) }
                    val list = CopyOnWriteArrayList<BaseListModel>()
                    // On load-more the old rows are kept without the end marker, which is added
                    // again below if needed.
                    if (!refresh) vm.list.value?.filter { it !is NoMoreDataModel }?.let { list.addAll(it) }
                    list.addAll(page)
                    offset += page.size
                    // A full page means more may follow: 20 items gives more, while 7 items gives
                    // no more and appends the end marker.
                    val more = page.size >= pageSize
                    if (!more && list.isNotEmpty()) list.add(NoMoreDataModel())
                    vm.list.value = list
                    vm.hasMore.value = more
                    vm.hasItems.value = list.isNotEmpty()
                    vm.loading.value = false
                    vm.pageState.value = when {
                        list.isEmpty() -> 1
                        more -> 0
                        else -> 6
                    }
                }

                override fun onError(errorCode: Int, msg: String?) {
                    running = false
                    vm.loading.value = false
                    // Rows already shown are kept under state 4, and the error state shows only
                    // over nothing; offset does not move, so the next load retries the same page.
                    if (vm.list.value.isNullOrEmpty()) vm.pageState.value = 2 else vm.pageState.value = 4
                }
            })
    }
}
