/*
 * Holds the screen's page state, loading flag, more-pages and has-items flags and item list as
 * LiveData. Paging requests go to a repository that is built with this VM and the type.
 */
package com.netease.lottery.expert.follow.exp_care

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.lottery.model.BaseListModel
import java.util.concurrent.CopyOnWriteArrayList

@StabilityInferred(parameters = 0)
class ExpertCareVM(private val type: Int) : ViewModel() {
    val pageState = MutableLiveData<Int>()

    val loading = MutableLiveData<Boolean>()

    val hasMore = MutableLiveData<Boolean>()

    val hasItems = MutableLiveData<Boolean>()

    /**
     * CopyOnWriteArrayList lets the list be read while it is being changed.
     */
    val list = MutableLiveData<CopyOnWriteArrayList<BaseListModel>>()

    /**
     * Built on the first loadFirstPage or loadNextPage call, and given this VM and its type.
     */
    private val repository: ExpertCareRepository by lazy {
        ExpertCareRepository(this, type)
    }

    fun loadFirstPage() {
        // Passing true asks the repository for the first page, and loadNextPage passes false.
        repository.load(true)
    }

    fun loadNextPage() {
        repository.load(false)
    }
}
