package com.netease.lottery.expert.follow.exp_care

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.lottery.model.BaseListModel
import java.util.concurrent.CopyOnWriteArrayList

@StabilityInferred(parameters = 0)
class ExpertCareVM(private val type: Int) : ViewModel() {
    val pageIndex = MutableLiveData<Int>()

    val loading = MutableLiveData<Boolean>()

    val refreshing = MutableLiveData<Boolean>()

    val finished = MutableLiveData<Boolean>()

    /**
     * CopyOnWriteArrayList lets readers iterate over a snapshot while the list changes.
     */
    val list = MutableLiveData<CopyOnWriteArrayList<BaseListModel>>()

    /**
     * Built on the first showLoading or hideLoading call, and given this VM and its type.
     */
    private val repository: ExpertCareRepository by lazy {
        ExpertCareRepository(this, type)
    }

    fun showLoading() {
        repository.load(true)
    }

    fun hideLoading() {
        repository.load(false)
    }
}
