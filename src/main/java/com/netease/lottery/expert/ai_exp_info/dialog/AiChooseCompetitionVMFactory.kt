/*
 * Builds AiChooseCompetitionVM with a given match id, since its constructor takes an argument.
 */
package com.netease.lottery.expert.ai_exp_info.dialog

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@StabilityInferred(parameters = 0)
class AiChooseCompetitionVMFactory(private val matchId: Long) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns this view model for any requested modelClass, using the id passed to the
        // factory.
        return AiChooseCompetitionVM(matchId) as T
    }
}
