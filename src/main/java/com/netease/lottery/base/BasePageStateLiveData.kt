/*
 * Holds a PageState that is non-null from construction and lets callers change its networkState in
 * place, then re-emit it to observers.
 */
package com.netease.lottery.base

import androidx.lifecycle.MutableLiveData
import com.netease.lottery.model.PageState

class BasePageStateLiveData : MutableLiveData<PageState>() {

    init {
        value = PageState()
    }

    fun setNetworkState(networkState: Int) {
        val state = value
        state?.networkState = networkState
        // Reassigning the same object is what notifies observers, because mutating the field alone
        // does not.
        value = value
    }

    /** The network state under the names the view models use. */
    fun setPageState(networkState: Int) = setNetworkState(networkState)

    /**
     * Reads 0 if the value is null.
     */
    var state: Int
        get() = value?.networkState ?: 0
        set(networkState) = setNetworkState(networkState)
}
