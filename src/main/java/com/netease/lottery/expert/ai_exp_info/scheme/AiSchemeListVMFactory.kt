/*
 * Passes expId and schemeType into AiSchemeListVM, which has no no-argument constructor for the
 * default factory to use.
 */
package com.netease.lottery.expert.ai_exp_info.scheme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AiSchemeListVMFactory(private val expId: Long, private val schemeType: Int) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AiSchemeListVM(expId, schemeType) as T
    }
}
