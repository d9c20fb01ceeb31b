/*
 * Builds a DatabaseListPageVM with the given sportType for a ViewModelProvider, casting it to
 * whatever modelClass is asked for.
 */
package com.netease.lottery.competition.database_page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DatabaseListPageVMFactory(private val sportType: Int) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DatabaseListPageVM(sportType = sportType) as T
    }
}
