/*
 * Pages the followed matches of one sport type into a single growing items list and publishes them
 * through the view model's LiveData. Each loadPage call cancels the previous request, and the
 * identity check in the callbacks means only the latest request's result is applied. When nothing
 * is followed, it shows a hot list headed by an error row, and it appends an end marker when a
 * page comes back short.
 */
package com.netease.lottery.competition.main_tab2.follow.page_2

import com.netease.lottery.R
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiCompetitionFollowList
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.CompetitionFollowListModel
import com.netease.lottery.model.ErrorStatusModel
import com.netease.lottery.model.NoDataModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import retrofit2.Call

class FollowListLoader(val viewModel: CompetitionFollowViewModel, val type: Int) {
    private var offset = 0
    private var pageSize = 20
    private var call: Call<ApiCompetitionFollowList>? = null
    private var items = ArrayList<BaseListModel>()
    private val errorModel = ErrorStatusModel()
    private val noDataModel = NoDataModel()

    fun loadPage(refresh: Boolean) {
        if (refresh) {
            // Only a refresh of an empty list shows the full-page loading state 3; loading more
            // shows none.
            if (items.isEmpty()) {
                viewModel.state.value = 3
            } else {
                viewModel.loading.value = false
            }
        } else {
            viewModel.loading.value = false
        }
        // The offset counts every item already held, including any marker rows; after one full
        // page of 20 matches it is 20.
        offset = if (refresh) 0 else items.size
        call?.cancel()
        val current = ApiClient.getService().getUserFocusMatchesPaged(offset, pageSize, type.toString())
        call = current
        call?.enqueue(object : ApiCallback<ApiCompetitionFollowList?>() {
            override fun onErrorMessage(errorMessage: String?) {
                // A callback from a request replaced by a newer loadPage call is ignored.
                if (call !== current) return
                viewModel.loading.value = true
                // With no items a failure becomes the full-page error state 1; otherwise the list
                // stays and a toast is shown.
                if (items.isEmpty()) {
                    viewModel.state.value = 1
                } else {
                    ToastManager.showToast(R.string.default_network_error)
                }
            }

            override fun onSuccess(rsp: ApiCompetitionFollowList?) {
                if (call !== current) return
                viewModel.loading.value = true
                applyData(refresh, rsp?.data)
            }
        })
    }

    // Shows followed matches, or hot matches with a hint when nothing is followed
    private fun applyData(refresh: Boolean, model: CompetitionFollowListModel?) {
        if (refresh) {
            viewModel.refreshing.value = true
            // A refresh drops the old pages before the new data is added.
            items.clear()
        }
        if (model?.followList.isNullOrEmpty()) {
            if (model?.hotList.isNullOrEmpty()) {
                // When both lists are empty, a refresh adds nothing, which leads to state 2 below,
                // while loading more appends the end marker.
                if (!refresh) {
                    items.add(noDataModel)
                }
                viewModel.refreshing.value = false
            } else {
                BaseListModel.addRefreshId(model?.hotList)
                viewModel.listType.value = 1
                errorModel.errorStatus = 2
                // The single shared errorModel, with status 2, sits before the hot matches.
                items.add(errorModel)
                model?.hotList?.let {
                    items.addAll(it)
                }
                viewModel.refreshing.value = false
            }
        } else {
            BaseListModel.addRefreshId(model?.followList)
            viewModel.listType.value = 0
            model?.followList?.let {
                items.addAll(it)
            }
            // A short page marks the end. With a pageSize of 20, 13 returned matches append the
            // end marker, while 20 leave room for another page.
            if (model?.followList.isNullOrEmpty() || (model != null && model.followList?.size  ?: 0 < pageSize)) {
                items.add(noDataModel)
                viewModel.refreshing.value = false
            }
        }
        // The same ArrayList instance is published every time, so the view model's per-second
        // edits land on these items.
        viewModel.list.value = items
        if (refresh && items.isEmpty()) {
            viewModel.state.value = 2
        } else {
            viewModel.state.value = 4
        }
    }
}
