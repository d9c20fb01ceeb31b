/*
 * Loads the detail for one lottery type and turns the result into the view model's LiveData. fetch
 * signals either loading or refresh, cancels any call still in flight and enqueues a new one. On
 * success the list is rebuilt as the model followed by its selection's threadVos, then the state
 * and the list are posted; on error a full-screen error appears only when nothing has loaded yet,
 * otherwise a toast. The kept list decides between those two paths.
 */
package com.netease.lottery.numLottery.details

import com.netease.lottery.R
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.NumLotteryDetailModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.MainThreadPoster
import retrofit2.Call

class NumLotteryDetailsRequest(val viewModel: NumLotteryDetailsVM, private val typeId: Int) {

    private var pageIndex = 0
    private val pageSize = 10
    /**
     * Kept across fetches; whether it is empty chooses between full-screen loading or error and an
     * in-place refresh with a toast.
     */
    private val list = mutableListOf<BaseListModel>()
    /**
     * Held so that each new fetch cancels the previous call before starting its own.
     */
    private var call: Call<ApiBaseKotlin<NumLotteryDetailModel>>? = null

    fun fetch() {
        pageIndex = 0
        if (list.isEmpty()) {
            // loading
            viewModel.stateLiveData.value = 3
        } else {
            viewModel.refreshLiveData.value = false
        }
        call?.cancel()
        call = ApiClient.getService().getNumLotteryDetail(typeId)
        call?.enqueue(object : ApiCallback<ApiBaseKotlin<NumLotteryDetailModel>>() {
            override fun onSuccess(data: ApiBaseKotlin<NumLotteryDetailModel>?) {
                // Set before the model is applied, so the refresh animation stops even when the
                // data turns out null.
                viewModel.refreshLiveData.value = true
                applyModel(data?.data)
            }

            override fun onErrorMessage(message: String?) {
                viewModel.refreshLiveData.value = true
                if (list.isEmpty()) {
                    // network error
                    MainThreadPoster.setValue(viewModel.stateLiveData, 1)
                } else {
                    ToastManager.showToast(R.string.default_network_error)
                }
            }
        })
    }

    private fun applyModel(model: NumLotteryDetailModel?) {
        // A null model leaves the list and the state as they were.
        model?.let {
            try {
                list.clear()
                // The model itself is the first item, followed by its threads; for example, a
                // model with 3 threadVos yields 4 items.
                list.add(model)
                if (model.selection?.threadVos != null) {
                    list.addAll(model.selection?.threadVos!!)
                }
                // 2: no data, 4: data loaded
                MainThreadPoster.setValue(viewModel.stateLiveData, if (list.isEmpty()) 2 else 4)
                MainThreadPoster.setValue(viewModel.listLiveData, list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
