/*
 * Builds an ExpInfoProfileVM for the stored expertId whatever modelClass is requested, which lets
 * the ViewModel take a constructor argument.
 */
package com.netease.lottery.expert.ExpInfoProfile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ExpInfoProfileVMFactory(private val expertId: Long) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ExpInfoProfileVM(expertId) as T
    }
}
