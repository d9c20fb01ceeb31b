/*
 * Fetches an expert's plans in pages of twenty and merges them into one list, which it publishes
 * through the view model's LiveData. A refresh starts over at page 0, while load-more asks for the
 * page after the last one that succeeded, so a failed page is requested again next time.
 */
package com.netease.lottery.sfc.sfc_hit_detail

import com.netease.lottery.R
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiSfcHitDetail
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.ExpPlanListModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.MainThreadPoster

class SfcHitDetailLoader(val mVM: SfcHitDetailVM, private val userId: Long) {
    companion object {
        private const val CONTENT_SIZE = 20
    }

    private var pageIndex = 0
    private var plans = ArrayList<BaseListModel>()

    fun loadPage(refresh: Boolean) {
        // The offset is page times 20: after pages 0 to 2 succeeded, load-more requests page 3,
        // which is offset 60 with limit 20.
        val page = if (refresh) 0 else pageIndex + 1

        // With nothing shown yet, status 3 brings up the full-screen loading view; otherwise
        // loading false marks a load inside the list.
        if (plans.isEmpty()) {
            mVM.statusData.value = 3
        } else {
            mVM.loadingData.value = false
        }
        ApiClient.getApi().getExpertHitDetail(userId, "1", page * CONTENT_SIZE, CONTENT_SIZE)?.enqueue(object :
            ApiCallback<ApiSfcHitDetail?>() {
            override fun onSuccess(result: ApiSfcHitDetail?) {
                mVM.loadingData.value = true
                pageIndex = page
                applyResult(refresh, result?.data)
            }

            override fun onErrorMessage(message: String?) {
                mVM.loadingData.value = true
                // An error replaces the screen only when nothing is shown; with items present a
                // toast keeps the list visible.
                if (plans.isEmpty()) {
                    mVM.statusData.value = 1
                } else {
                    ToastManager.showToast(R.string.default_network_error)
                }
            }
        })
    }

    private fun applyResult(refresh: Boolean, data: ExpPlanListModel?) {
        val info = data?.expertWinningColoursDetailInfoVo ?: run {
            if (plans.isEmpty()) MainThreadPoster.setValue(mVM.statusData, 2)
            return
        }

        if (refresh) {
            plans = arrayListOf()
            // On refresh the header entry is added only when at least one of its four counts is
            // positive.
            if ((info.expertDetail?.optionalNineNum ?: 0) > 0 || (info.expertDetail?.winningColoursNum ?: 0) > 0
                || (info.expertDetail?.returnMoney ?: 0L) > 0L || (info.expertDetail?.returnMultiply ?: 0) > 0
            ) {
                info.expertDetail?.let { plans.add(it) }
            }

        }
        plans.addAll(info.expertPlanList ?: arrayListOf())
        MainThreadPoster.setValue(
            mVM.statusData,
            if (plans.isEmpty()) 2 else 4
        )
        MainThreadPoster.setValue(
            mVM.loadMoreData,
            plans.isNotEmpty() && (info.expertPlanList?.size ?: 0) >= CONTENT_SIZE
        )
        MainThreadPoster.setValue(mVM.listData, plans)

    }

}
