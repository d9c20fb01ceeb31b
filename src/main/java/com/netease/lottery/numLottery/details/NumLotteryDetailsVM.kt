/*
 * Holds the LiveData the fragment observes and the request that writes to them; reload simply
 * hands off to the request. It registers itself with EventBus when constructed and unregisters in
 * onCleared. Login, user-info, unlock and purchase events each trigger a reload, so the page
 * refetches after those changes.
 */
package com.netease.lottery.numLottery.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.PurchaseThread
import com.netease.lottery.event.UnLockMatchEvent
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.model.BaseListModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class NumLotteryDetailsVM : ViewModel() {

    val stateLiveData = MutableLiveData<Int>()
    val refreshLiveData = MutableLiveData<Boolean>()
    val listLiveData = MutableLiveData<List<BaseListModel>>()
    val loadMoreLiveData = MutableLiveData<Boolean>()

    /**
     * Replaced on each startLoading call, which drops the old request's list and its call
     * reference.
     */
    private var request: NumLotteryDetailsRequest? = null

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    fun startLoading(typeId: Int) {
        request = NumLotteryDetailsRequest(this, typeId)
    }

    fun reload() {
        request?.fetch()
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        reload()
    }

    @Subscribe
    fun updateUserMessage(event: UserInfoEvent) {
        reload()
    }

    @Subscribe
    fun updateUserMessage(event: UnLockMatchEvent) {
        reload()
    }

    /**
     * Only this handler is delivered on the main thread; the other three use the EventBus default
     * mode and run on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseThread(event: PurchaseThread) {
        reload()
    }
}
