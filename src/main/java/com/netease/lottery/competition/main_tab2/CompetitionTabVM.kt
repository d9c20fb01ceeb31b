/*
 * Ties LiveRemindManager registration to this ViewModel's life: it registers on creation and
 * unregisters when the owner's scope is cleared.
 */
package com.netease.lottery.competition.main_tab2

import androidx.lifecycle.ViewModel
import com.netease.lottery.competition.LiveRemind.LiveRemindManager

class CompetitionTabVM : ViewModel() {
    init {
        LiveRemindManager.register()
    }

    override fun onCleared() {
        super.onCleared()
        LiveRemindManager.unregister()
    }
}
