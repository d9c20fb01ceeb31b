package com.netease.lottery.community.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CommunityDetailsPageVMFactory(private val topicId: String, private val entryFrom: String?, private val extraParam: String?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and always builds a CommunityDetailsPageVM from these constructor
        // arguments.
        return CommunityDetailsPageVM(topicId, entryFrom, extraParam) as T
    }

}
