/*
 * Holds the number-lottery tab's screen state as live data and forwards load requests to a
 * presenter that it creates and passes itself to. loadInitial sets filter 0 and creates that
 * presenter; reload and loadPage do nothing before then. Registers with the default EventBus on
 * construction and unregisters in onCleared, reloading the tab on login and purchase events
 * delivered on the main thread.
 */
package com.netease.lottery.numLottery.main_tab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.PurchaseThread
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.model.NumLotteryFilterModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NumLotteryVM : ViewModel() {
    val stateLiveData = MutableLiveData<Int>()
    val refreshLiveData = MutableLiveData<Boolean>()
    val listLiveData = MutableLiveData<List<BaseListModel>>()
    val filterLiveData = MutableLiveData<NumLotteryFilterModel?>()
    val loadMoreLiveData = MutableLiveData<Boolean>()

    private var dataLoader: NumLotteryTabPresenter? = null

    fun loadInitial() {
        filterLiveData.value = NumLotteryFilterModel(0)
        // Calling this again replaces the loader and resets the filter to 0.
        dataLoader = NumLotteryTabPresenter(this)
    }

    fun reload() {
        dataLoader?.loadTab()
    }

    fun loadPage(refresh: Boolean) {
        dataLoader?.loadList(refresh)
    }

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        // Unregistering here, paired with the registration in init, stops the bus from holding
        // onto a cleared view model.
        EventBus.getDefault().unregister(this)
    }

    //登录状态变化，刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        reload()
    }

    //购买事件，刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseThread(event: PurchaseThread) {
        reload()
    }
}
