/*
 * Builds the details-page view model with its topic, root and reply ids.
 */
package com.netease.lottery.community.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CommunityDetailsPageVMFactory(private val topicId: String, private val rootId: String?, private val replyId: String?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so any requested class gets this view model.
        return CommunityDetailsPageVM(topicId, rootId, replyId) as T
    }

}
