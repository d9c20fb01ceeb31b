/*
 * Fetches matches for one day, or from one all-matches endpoint, and publishes the results through
 * CompetitionListVM's LiveData as a page state, a loading flag, a scroll target and the list
 * itself. The list is owned here: init publishes it empty, handleResult rebuilds or appends to it,
 * and resetList swaps in an empty one. loadMatches chooses between the full-page state and the
 * inline flag by whether the list is empty, so calling resetList first makes the next load use the
 * full-page state.
 */
package com.netease.lottery.competition.main_tab2.page_2

import com.netease.lottery.R
import com.netease.lottery.event.MatchFilter
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.NoDataModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.PrefUtil
import retrofit2.Call
import java.util.concurrent.CopyOnWriteArrayList

class CompetitionListLoader(val viewModel: CompetitionListVM, val type: Int, private var day: String, private val useAllApi: Boolean) {
    private var request: Call<ApiBaseKotlin<List<AppMatchInfoModel>>>? = null
    /**
     * Built in init from type, day and the jcType saved for this type (default 0); setDay keeps
     * its mDay in step with day.
     */
    var filter: MatchFilter
    private var list = CopyOnWriteArrayList<BaseListModel>()
    private var scrollPending = false

    fun setDay(day: String) {
        this.day = day
        filter.mDay = day
    }

    fun resetList() {
        list = CopyOnWriteArrayList()
        viewModel.listLiveData.setValue(list)
    }

    /**
     * When useAllApi is set, type, day and filter are ignored. On error with an empty list the
     * page state becomes 1; if items are already shown, only a toast appears and the list is kept.
     */
    fun loadMatches(refresh: Boolean, scroll: Boolean) {
        scrollPending = scroll
        if (useAllApi) {
            request = ApiClient.getService().sfcMatchListV3
        } else {
            request = ApiClient.getService().getMatchListByDay(type, filter.jcType.toString(), day, filter.getLeagueMatchIds())
        }
        if (request == null) {
            return
        }
        if (list.isEmpty()) {
            viewModel.pageLiveData.setValue(3)
        } else {
            viewModel.loadingLiveData.setValue(false)
        }
        request?.enqueue(object : ApiCallback<ApiBaseKotlin<List<AppMatchInfoModel>>>() {
            override fun onSuccess(response: ApiBaseKotlin<List<AppMatchInfoModel>>?) {
                viewModel.loadingLiveData.setValue(true)
                handleResult(refresh, response?.data)
            }

            override fun onErrorMessage(msg: String?) {
                viewModel.loadingLiveData.setValue(true)
                if (list.isEmpty()) {
                    viewModel.pageLiveData.setValue(1)
                } else {
                    ToastManager.showToast(R.string.default_network_error)
                }
            }
        })
    }

    private fun handleResult(refresh: Boolean, data: List<BaseListModel>?) {
        if (refresh) {
            // A fresh instance rather than clear(), so the list already published is not changed
            // under its observers; without refresh, new data is appended to the same published
            // instance.
            list = CopyOnWriteArrayList()
        }
        if (data != null && !data.isEmpty()) {
            BaseListModel.addRefreshId(data)
            list.addAll(data)
            // Each non-empty batch is followed by one NoDataModel entry, so a refresh returning 3
            // matches yields 4 entries.
            list.add(NoDataModel())
        }
        if (refresh) {
            if (list.isEmpty()) {
                viewModel.pageLiveData.setValue(2)
            } else {
                viewModel.pageLiveData.setValue(4)
            }
        } else {
            viewModel.pageLiveData.setValue(4)
        }

        // Scroll target: first match with status 2, otherwise first match with status 1
        if (scrollPending) {
            scrollPending = false
            // Example: statuses [1, 2, 2] give index 1. With no status-2 match, the first status-1
            // match is used, and with neither, -1 is posted.
            var index = list.indexOfFirst { it is AppMatchInfoModel && it.matchStatus == 2 }
            if (index < 0) {
                index = list.indexOfFirst { it is AppMatchInfoModel && it.matchStatus == 1 }
            }
            viewModel.scrollPositionLiveData.setValue(index)
        }

        viewModel.listLiveData.setValue(list)
    }

    init {
        filter = MatchFilter(type, day, PrefUtil.getInt("match_filter_jctype_$type", 0), null)
        viewModel.listLiveData.setValue(list)
    }
}
