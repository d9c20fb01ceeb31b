/*
 * Creates an AiExpInfoVM bound to expertId for any requested modelClass, because the ViewModel
 * needs a constructor argument.
 */
package com.netease.lottery.expert.ai_exp_info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AiExpInfoVMFactory(private val expertId: Long) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AiExpInfoVM(expertId) as T
    }
}
