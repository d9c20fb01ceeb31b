/*
 * Holds LiveData for page, list, loading and empty state, and forwards each load request with its
 * refresh flag to a MyFavorRepository that is given this ViewModel.
 */
package com.netease.lottery.my.my_favor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.lottery.model.BaseListModel

class MyFavorVM:ViewModel() {
    val pageLiveData = MutableLiveData<Int>()
    val listLiveData = MutableLiveData<List<BaseListModel>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val emptyLiveData = MutableLiveData<Boolean>()
    private var repository = MyFavorRepository(this)


    fun load(
        refresh: Boolean
    ){
        repository.loadData(refresh)
    }
}
