/*
 * Ties LiveRemindManager registration to this view model's life: it registers on creation and
 * unregisters when cleared.
 */
package com.netease.lottery.main.after

import androidx.lifecycle.ViewModel

import com.netease.lottery.competition.LiveRemind.LiveRemindManager

class AfterMainVM : ViewModel() {

    init {
        LiveRemindManager.register()
    }

    override fun onCleared() {
        super.onCleared()
        LiveRemindManager.unregister()
    }

}
