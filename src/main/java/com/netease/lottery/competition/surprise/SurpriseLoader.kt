/*
 * Fetches the surprise match list through Retrofit and turns each reply into state on SurpriseVM's
 * LiveData fields. requestData starts the call and marks loading, and its callback passes the
 * result to updateModels. updateModels rebuilds models and sets status and data. dataLiveData
 * receives that same ArrayList, so SurpriseVM's per-second task edits this list in place.
 */
package com.netease.lottery.competition.surprise

import com.netease.lottery.R
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.AppMatchInfoModel
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.NoDataModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.RetrofitManager
import retrofit2.Call

//列表数据加载类
class SurpriseLoader(private val viewModel: SurpriseVM) {

    private val models = ArrayList<BaseListModel>()//列表数据
    private var call: Call<ApiBaseKotlin<List<AppMatchInfoModel>>>? =
        null//surprise接口

    fun requestData(reFresh: Boolean) {
        call = RetrofitManager.getAPIService().surpriseMatchList
        call?.run {
            if (models.isEmpty()) {//首次加载
                viewModel.statusLiveData.value = 3
            } else {//加载更多
                viewModel.finishLiveData.value = false
            }
            enqueue(object : ApiCallback<ApiBaseKotlin<List<AppMatchInfoModel>>>() {
                override fun onSuccess(data: ApiBaseKotlin<List<AppMatchInfoModel>>?) {
                    viewModel.finishLiveData.value = true
                    updateModels(reFresh, data?.data)
                }

                override fun onErrorMessage(message: String?) {
                    viewModel.finishLiveData.value = true
                    // An error shows the no-network state 1 only when nothing is on screen;
                    // otherwise the current list stays visible.
                    if (models.isEmpty()) {//首次加载刷新失败
                        viewModel.statusLiveData.value = 1
                    } else {//首次以外加载更多都显示toast
                        ToastManager.showShortToast(R.string.default_network_error)
                    }
                }

            })
        }
    }

    private fun updateModels(reFresh: Boolean, dataList: List<BaseListModel>?) {
        if (reFresh) models.clear()
        if (!dataList.isNullOrEmpty()) {
            BaseListModel.addRefreshId(dataList)
            models.addAll(dataList)

            // A NoDataModel is appended after each non-empty batch, so a refresh with 5 matches
            // leaves 6 items.
            models.add(NoDataModel())
        }
        //更新列表状态
        if (reFresh) {
            // After a refresh, an empty list gives the blank state 2. Load-more always reports 4,
            // even when the reply added nothing.
            viewModel.statusLiveData.value =
                if (models.isEmpty()) 2 else 4
        } else {
            viewModel.statusLiveData.value = 4
        }
        //更新列表数据
        viewModel.dataLiveData.value = models
    }


}
