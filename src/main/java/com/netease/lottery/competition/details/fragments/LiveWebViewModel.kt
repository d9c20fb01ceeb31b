/*
 * Relays every non-null message from the app-wide WSLiveData into a LiveData owned by this
 * ViewModel. Fragments can then observe it per view lifecycle, while the forever-observer lives
 * only as long as the ViewModel.
 */
package com.netease.lottery.competition.details.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.netease.lottery.network.websocket.livedata.WSLiveData
import com.netease.lottery.network.websocket.model.WSModel

class LiveWebViewModel : ViewModel() {

    //转发全局WebSocket数据，onCleared时移除观察者
    var wsModelLiveData = MutableLiveData<WSModel>()
        private set

    private val wsModelObserver = Observer<WSModel> { onWsModel(it) }

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer to stop
        // the ViewModel leaking.
        WSLiveData.observeForever(wsModelObserver)
    }

    override fun onCleared() {
        super.onCleared()
        WSLiveData.removeObserver(wsModelObserver)
    }

    private fun onWsModel(wsModel: WSModel?) {
        when (wsModel) {
            is WSModel -> {
                wsModelLiveData.value = wsModel
            }
        }
    }
}
