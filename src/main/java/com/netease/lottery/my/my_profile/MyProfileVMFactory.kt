package com.netease.lottery.my.my_profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the profile page's MyProfileVM for the viewed user's id.
 */
class MyProfileVMFactory(private val userId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MyProfileVM(userId) as T
}
