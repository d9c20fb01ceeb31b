/*
 * Fetches the match's plans from getCompetitionThreads, pageSize at a time, and posts rows, a
 * status code and a load-more flag to MatchSchemeVM. refresh() also rebuilds the header rows,
 * while loadPage() reuses those cached headers and fetches only plans. Both methods share
 * dataList, headerList, pageIndex and currentCall. Each new request cancels the one before it.
 */
package com.netease.lottery.competition.details.fragments.match_scheme

import com.netease.lottery.R
import com.netease.lottery.model.ApiCompetitionProject
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ErrorStatusModel
import com.netease.lottery.model.MatchSchemeDivModel
import com.netease.lottery.model.SelectProjectModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.MainThreadPoster
import retrofit2.Call

class MatchSchemeDataLoader {
    val viewModel: MatchSchemeVM
    private val matchId: Long
    /**
     * Zero-based page number; the request offset is pageIndex * pageSize, so page 2 starts at item
     * 20.
     */
    private var pageIndex = 0
    private var currentCall: Call<ApiCompetitionProject>? = null
    private val pageSize = 10 //每页展示的数量
    private val dataList = ArrayList<BaseListModel>()
    private val headerList = ArrayList<BaseListModel>()//分析数据
    /**
     * One shared placeholder row; loadPage changes its errorStatus and posts dataList again to
     * switch that row from loading to error.
     */
    private var errorModel = ErrorStatusModel()

    constructor(mVM: MatchSchemeVM, matchId: Long) {
        this.viewModel = mVM
        this.matchId = matchId
    }

    fun refresh() {
        dataList.clear()
        headerList.clear()
        pageIndex = 0
        viewModel.status.value = 3 //加载中
        currentCall?.cancel()
        currentCall = ApiClient.getService().getCompetitionThreads(matchId, pageIndex * pageSize, pageSize)
        currentCall?.enqueue(object : ApiCallback<ApiCompetitionProject>() {
            override fun onErrorMessage(message: String) {
                // With no rows left to show, the whole page switches to status 1; otherwise the
                // existing rows stay and only a toast appears.
                if (dataList.isEmpty()) {
                    MainThreadPoster.setValue(viewModel.status, 1)
                } else {
                    ToastManager.showToast(R.string.default_network_error)
                }
            }

            override fun onSuccess(result: ApiCompetitionProject?) {
                handleProjectResponse(result)
            }
        })
    }

    private fun handleProjectResponse(data: ApiCompetitionProject?) {
        try {
            // A missing body still ends loading: showList publishes headerList, which refresh()
            // already emptied, so the status becomes 2.
            val projectData = data?.data ?: run {
                showList(null, true)
                return
            }
            headerList.clear()
            projectData.analyzeData?.let { analyzeData ->
                if (analyzeData.hasAnalyze == true) {
                    // The analysis row is added only when hasAnalyze is true and vipStatus is 3,
                    // and only then do the order stats receive its unlock state.
                    val vipStatus = AppCommonUtil.getUser()?.userGradeInfo?.userVipInfoVo?.vipStatus
                    if (vipStatus != null && vipStatus == 3) {
                        headerList.add(analyzeData)
                        projectData.orderStat?.isUnlockAnalyzeData = analyzeData.unlock
                    }
                }
            }
            projectData.orderStat?.let { headerList.add(it) }
            // The divider is added when the analysis is unlocked, even if the VIP check skipped
            // its row, or when order stats exist.
            if (projectData.analyzeData?.unlock == true || projectData.orderStat != null) {
                headerList.add(MatchSchemeDivModel())
            }
            showList(projectData.planList, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showList(list: List<SelectProjectModel?>?, isRefresh: Boolean) {
        if (isRefresh) {
            dataList.clear()
            dataList.addAll(headerList)
        }
        list?.let { dataList.addAll(it.filterNotNull()) }
        //空列表为2，有数据为4
        MainThreadPoster.setValue(viewModel.status, if (dataList.isEmpty()) 2 else 4)
        // For example, a full page of 10 raw entries, nulls included, allows another page, while 7
        // entries ends paging.
        MainThreadPoster.setValue(viewModel.canLoadMore, dataList.isNotEmpty() && (list?.size ?: 0) >= pageSize)
        MainThreadPoster.setValue(viewModel.list, dataList)
    }

    fun loadPage(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 0
            dataList.clear()
            dataList.addAll(headerList)
            // Shows the cached headers plus a loading row while the first page of plans loads;
            // showList later drops that row by rebuilding dataList from headerList.
            errorModel.errorStatus = 3
            dataList.add(errorModel)
            MainThreadPoster.setValue(viewModel.list, dataList)
            //显示header
        } else {
            pageIndex++
        }
        val requestedPage = pageIndex
        currentCall?.cancel()
        currentCall = ApiClient.getService().getCompetitionThreads(matchId, pageIndex * pageSize, pageSize)
        currentCall?.enqueue(object : ApiCallback<ApiCompetitionProject>() {
            override fun onErrorMessage(message: String) {
                if (isRefresh) {//刷新
                    errorModel.errorStatus = 1
                } else {//加载更多
                    // Undo the increment only if no later loadPage has moved pageIndex, so the
                    // failed page can be requested again.
                    if (pageIndex == requestedPage) pageIndex--
                    ToastManager.showToast(R.string.default_network_error)
                }
                MainThreadPoster.setValue(viewModel.list, dataList)
            }

            override fun onSuccess(result: ApiCompetitionProject?) {
                showList(result?.data?.planList, isRefresh)
            }
        })
    }
}
