/*
 * Loads one expert's schemes of one type and publishes a page state code and a flattened row list
 * for the fragment to collect. Loading starts in init and runs again on retry and on EventBus
 * events: login, user info, an AiSchemeEvent, or a "pack" notification for this expId.
 * Registration happens at construction and unregistration in onCleared, so each instance stays
 * subscribed for its whole life. After a list has been shown, network errors and empty responses
 * keep it on screen; other error codes still switch to the error state.
 */
package com.netease.lottery.expert.ai_exp_info.scheme

import androidx.lifecycle.ViewModel
import com.netease.Lottomat.R
import com.netease.lottery.event.AiSchemeEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.NotificationEvent
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.AiSchemeListModel
import com.netease.lottery.model.AiSchemeListTitleModel
import com.netease.lottery.model.ApiBaseKotlin
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.UserUtils
import com.netease.lottery.app.ErrorCodes
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiSchemeListVM(private val expId: Long, private val schemeType: Int) : ViewModel() {

    // 页面状态：1 错误，2 无数据，3 加载中，4 有数据
    val stateFlow = MutableStateFlow(0)
    /**
     * null means nothing has loaded yet; the loading, error and empty states check this to decide
     * whether to replace content that is already shown.
     */
    val listFlow = MutableStateFlow<List<BaseListModel>?>(null)
    /**
     * Set to false when a request starts and to true when an error or success callback arrives.
     */
    val loadingFlow = MutableStateFlow(false)

    init {
        loadData()
        EventBus.getDefault().register(this)
    }

    fun loadData() {
        // Type 2 needs a signed-in user; without one, no request is sent, the state becomes empty,
        // and any existing list value is kept.
        if (schemeType == 2 && !UserUtils.isLogin()) {
            stateFlow.value = 2
            return
        }
        // The loading state is shown only before the first result, so a reload keeps the current
        // list visible.
        if (listFlow.value == null) {
            stateFlow.value = 3
        }
        loadingFlow.value = false
        ApiClient.getApi().getAiSchemeList(expId, schemeType).enqueue(object : ApiCallback<ApiBaseKotlin<AiSchemeListModel>>() {
            override fun onFailure(msg: String?) {
            }

            override fun onError(code: Int, msg: String?) {
                loadingFlow.value = true
                // A network error with a list already shown only raises a toast; with nothing
                // loaded it shows the error state.
                if (code == ErrorCodes.NETWORK_ERROR) {
                    if (listFlow.value == null) {
                        stateFlow.value = 1
                    }
                    ToastManager.show(R.string.default_network_error)
                } else {
                    // Other error codes switch to the error state even when a list is loaded.
                    stateFlow.value = 1
                }
            }

            override fun onSuccess(model: ApiBaseKotlin<AiSchemeListModel>?) {
                loadingFlow.value = true
                // A missing body keeps an existing list; it only becomes the empty state when
                // nothing has loaded yet.
                if (model?.data == null) {
                    if (listFlow.value == null) {
                        stateFlow.value = 2
                    }
                    return
                }
                // Each non-empty section adds its title row and then its plans, in-sale first; a
                // null or empty section adds nothing. Example: 2 in-sale plans and no out-sale
                // plans give 3 rows.
                val list = ArrayList<BaseListModel>().apply {
                    model.data?.inSaleList?.also {
                        if (it.isNotEmpty()) {
                            add(AiSchemeListTitleModel("未完赛"))
                            addAll(it)
                        }
                    }
                    model.data?.outSaleList?.also {
                        if (it.isNotEmpty()) {
                            add(AiSchemeListTitleModel("已完赛"))
                            addAll(it)
                        }
                    }
                    BaseListModel.addRefreshId(this)
                }
                listFlow.value = list
                // When both sections are empty the list is empty but no longer null, so later
                // reloads skip the loading state.
                if (listFlow.value.isNullOrEmpty()) {
                    stateFlow.value = 2
                } else {
                    stateFlow.value = 4
                }
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAiSchemeEvent(event: AiSchemeEvent) {
        // Events for other experts are ignored.
        if (event.expId == expId) {
            loadData()
        }
    }

    /**
     * With no thread mode, EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    fun onUserInfoEvent(event: UserInfoEvent?) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEvent(event: NotificationEvent?) {
        // Only "pack" notifications whose params parse as a Long equal to expId trigger a reload;
        // params that don't parse are ignored.
        if (event != null && event.type == "pack") {
            val id = event.params?.toLongOrNull()
            if (id == null) return
            if (id == expId) {
                loadData()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Balances the register call in init; without it EventBus would keep a reference to this
        // instance and keep calling loadData after it is cleared.
        EventBus.getDefault().unregister(this)
    }
}
