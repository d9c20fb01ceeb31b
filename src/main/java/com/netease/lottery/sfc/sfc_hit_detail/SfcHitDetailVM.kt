/*
 * Holds the LiveData the fragment observes and a loader tied to this view model and one user id;
 * loadPage does nothing until initLoader has run, and each new initLoader call discards the old
 * loader's pages.
 */
package com.netease.lottery.sfc.sfc_hit_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.lottery.model.BaseListModel

class SfcHitDetailVM : ViewModel() {
    private var loader: SfcHitDetailLoader? = null

    val statusData = MutableLiveData<Int>()
    val loadingData = MutableLiveData<Boolean>()
    val listData = MutableLiveData<List<BaseListModel>>()
    val loadMoreData = MutableLiveData<Boolean>()

    fun initLoader(userId: Long) {
        loader = SfcHitDetailLoader(this, userId)
    }
    fun loadPage(reload: Boolean) {
        loader?.loadPage(reload)
    }
}
