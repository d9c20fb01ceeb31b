/*
 * Loads the draw history for one type and publishes it through prizeData, with progress reported
 * as codes in stateData. Each call posts 3 first. The callback then posts 1 on error, or sets the
 * data and then 2 or 4.
 */
package com.netease.lottery.numLottery.historyprize.prize

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.HistoryPrizeModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient

class HistoryPrizeVM : ViewModel() {

    val prizeData = MutableLiveData<HistoryPrizeModel>()

    // 0 initial, 1 request failed, 2 no data, 3 loading, 4 data loaded
    val stateData = MutableLiveData<Int>()


    fun loadHistoryPrize(typeId: String) {
        // setValue must run on the main thread, so this method and the callbacks are expected to
        // be called there.
        stateData.value = 3
        ApiClient.getService().getNumLotteryHistory(typeId).enqueue(object : ApiCallback<ApiBaseKotlin<HistoryPrizeModel>>() {
            override fun onError(errorCode: Int, errorMessage: String?) {
                super.onError(errorCode, errorMessage)
                stateData.value = 1
            }

            override fun onSuccess(response: ApiBaseKotlin<HistoryPrizeModel>?) {
                response?.let {
                    // Marks the first item as expanded before publishing, so the first row starts
                    // with its details open.
                    it.data?.getOrNull(0)?.isExpend = true
                    // Set before stateData, so the list already holds the items when state 4 makes
                    // it visible.
                    prizeData.value = it.data
                    stateData.value =
                        if (it.data.isNullOrEmpty()) 2 else 4
                }
            }
        })
    }


}
