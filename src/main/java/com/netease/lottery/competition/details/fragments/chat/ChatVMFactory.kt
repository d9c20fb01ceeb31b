/*
 * Creates view models by their no-argument constructor and hands a ChatViewModel the match id
 * before returning it.
 */
package com.netease.lottery.competition.details.fragments.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the chat room's ChatViewModel for one match.
 */
class ChatVMFactory(private val matchId: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws when the class has no accessible no-argument constructor.
        val viewModel = modelClass.getDeclaredConstructor().newInstance()
        (viewModel as? ChatViewModel)?.matchId = matchId
        return viewModel
    }
}
