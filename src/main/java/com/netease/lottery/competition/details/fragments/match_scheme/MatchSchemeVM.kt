/*
 * Holds the scheme tab's status, list and load-more LiveData and forwards load requests to a
 * MatchSchemeDataLoader built for one match id. It listens on the default EventBus for login,
 * user-info and unlock-match events and reloads on each.
 */
package com.netease.lottery.competition.details.fragments.match_scheme

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.UnLockMatchEvent
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.model.BaseListModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MatchSchemeVM : ViewModel() {

    /**
     * Null until startLoading; reload and loadPage do nothing before then.
     */
    private var fetcher: MatchSchemeDataLoader? = null

    private val statusLiveData = MutableLiveData<Int>()
    private val listLiveData = MutableLiveData<List<BaseListModel>>()
    private val canLoadMoreLiveData = MutableLiveData<Boolean>()

    val status: MutableLiveData<Int>
        get() = statusLiveData

    val list: MutableLiveData<List<BaseListModel>>
        get() = listLiveData

    val canLoadMore: MutableLiveData<Boolean>
        get() = canLoadMoreLiveData

    init {
        // Registered for the view model's whole life and unregistered in onCleared, so the bus
        // drops its reference once the view model is cleared.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Login, user-info and unlock-match events all trigger a full reload of the current match.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        reload()
    }

    @Subscribe
    fun updateUserMessage(event: UserInfoEvent?) {
        reload()
    }

    @Subscribe
    fun updateUserMessage(event: UnLockMatchEvent?) {
        reload()
    }

    fun startLoading(matchId: Long) {
        // Each call replaces the loader, so a new one is built each time the fragment's view is
        // created.
        fetcher = MatchSchemeDataLoader(this, matchId)
    }

    fun reload() {
        fetcher?.refresh()
    }

    fun loadPage(autoRefresh: Boolean) {
        fetcher?.loadPage(autoRefresh)
    }
}
