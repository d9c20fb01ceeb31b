/*
 * Fetches one expert's profile and reports the outcome through three LiveData fields. loading goes
 * true before the request and false in either callback, planList receives the data on success, and
 * status receives a numeric code otherwise. The Call is kept so that onCleared can cancel it.
 */
package com.netease.lottery.expert.ExpInfoProfile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.lottery.model.ApiExpProfile
import com.netease.lottery.model.ExpPlanListModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import retrofit2.Call
import com.netease.lottery.app.ErrorCodes

class ExpInfoProfileVM(private val expertId: Long) : ViewModel() {
    val planList = MutableLiveData<ExpPlanListModel>()
    val status = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()

    private var request: Call<ApiExpProfile>? = null

    fun loadProfile(isRefresh: Boolean) {
        loading.postValue(true)
        request = ApiClient.getService().getExpertProfile(expertId, "0", 0, 1)
        request?.enqueue(object : ApiCallback<ApiExpProfile?>() {
            override fun onFailure(errorCode: Int, msg: String) {
                loading.postValue(false)
                // Two specific error codes map to status 4 and status 2, and every other failure
                // maps to 1.
                if (errorCode == ErrorCodes.PROFILE_UNAVAILABLE) {
                    status.postValue(4)
                } else if (errorCode == ErrorCodes.PROFILE_EMPTY) {
                    status.postValue(2)
                } else {
                    status.postValue(1)
                }
            }

            override fun onSuccess(response: ApiExpProfile?) {
                loading.postValue(false)
                val profile = response?.data
                // A response without data is reported as status 2, the same code as the
                // PROFILE_EMPTY failure.
                if (profile == null) {
                    status.postValue(2)
                } else {
                    planList.postValue(profile)
                }
            }
        })
    }

    override fun onCleared() {
        request?.cancel()
        super.onCleared()
    }
}
