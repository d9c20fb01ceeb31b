package com.netease.lottery.community.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the topic list view model of one channel type. */
class CommunityTabListPageVMFactory(private val type: String) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CommunityTabListPageVM(type) as T
    }
}
