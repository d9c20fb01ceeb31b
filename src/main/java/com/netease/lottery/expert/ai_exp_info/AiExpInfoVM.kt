/*
 * Loads an AI expert's profile when the ViewModel is built and on each later loadData call, and
 * publishes the results through three StateFlows. statusFlow is set to 3 only while no plan has
 * been received. A success with data sets status 4 and stores the plan, and a failure sets a
 * status that depends on the error code.
 */
package com.netease.lottery.expert.ai_exp_info

import androidx.lifecycle.ViewModel
import com.netease.Lottomat.R
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiExpProfile
import com.netease.lottery.model.ExpPlanListModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import com.netease.lottery.app.ErrorCodes

class AiExpInfoVM(private val expertId: Long) : ViewModel() {
    val statusFlow = MutableStateFlow(0)

    val planFlow = MutableStateFlow<ExpPlanListModel?>(null)
    val loadingFlow = MutableStateFlow(false)

    init {
        loadData()
    }

    fun loadData() {
        if (planFlow.value == null) {
            statusFlow.value = 3
        }
        // loadingFlow stays false while the request is pending and becomes true in either
        // callback.
        loadingFlow.value = false
        ApiClient.getService().getExpertProfile(expertId, "0", 0, 1).enqueue(object : ApiCallback<ApiExpProfile>() {
            override fun onErrorMessage(msg: String?) {
            }

            override fun onFailure(errorCode: Int, msg: String) {
                loadingFlow.value = true
                if (errorCode == ErrorCodes.AI_PROFILE_UNAVAILABLE) {
                    statusFlow.value = 4
                } else if (errorCode == ErrorCodes.NETWORK_ERROR) {
                    if (planFlow.value == null) {
                        statusFlow.value = 1
                    }
                    ToastManager.show(R.string.default_network_error)
                } else {
                    statusFlow.value = 1
                }
            }

            override fun onSuccess(response: ApiExpProfile?) {
                loadingFlow.value = true
                val plan = response?.data
                // A success without data leaves both statusFlow and planFlow unchanged.
                if (plan != null) {
                    statusFlow.value = 4
                    planFlow.value = plan
                }

            }
        })
    }
}
