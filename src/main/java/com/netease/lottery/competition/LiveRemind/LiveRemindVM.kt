/*
 * Sends the user's remind settings to the server and reports progress through the loading flag. On
 * success it publishes the submitted model to LiveRemindManager's shared data, so observers such
 * as the settings fragment rebind to it.
 */
package com.netease.lottery.competition.LiveRemind

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.lottery.galaxy2.mapping.FieldMapper
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.LiveRemindModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient

class LiveRemindVM : ViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData()

    fun submitSettings(model: LiveRemindModel) {
        // Set before the request and cleared in both callbacks, so the indicator ends on success
        // or error.
        loading.value = true
        // FieldMapper turns the model into the request's field map.
        val call = ApiClient.getService().setLiveRemind(FieldMapper.toMap(model))
        call.enqueue(object : ApiCallback<ApiBase>() {
            override fun onSuccess(result: ApiBase) {
                loading.value = false
                ToastManager.showToast("设置成功")
                // Published only after the server accepts. On error the shared data keeps its
                // previous value.
                LiveRemindManager.liveRemindData.value = model
            }

            override fun onErrorMessage(errorMessage: String) {
                loading.value = false
                ToastManager.showToast("设置失败")
            }
        })
    }
}
