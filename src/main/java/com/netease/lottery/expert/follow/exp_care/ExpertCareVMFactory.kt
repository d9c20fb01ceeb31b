/*
 * Lets ViewModelProvider build an ExpertCareVM, whose constructor needs the type argument.
 */
package com.netease.lottery.expert.follow.exp_care

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@StabilityInferred(parameters = 0)
class ExpertCareVMFactory(private val type: Int) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested modelClass gets an ExpertCareVM, unchecked-cast to T.
        return ExpertCareVM(type) as T
    }
}
