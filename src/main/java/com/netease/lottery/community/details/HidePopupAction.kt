/*
 * Click callback that closes the popup by setting showPopup to false.
 */
package com.netease.lottery.community.details

import androidx.compose.runtime.MutableState

internal class HidePopupAction(private val showPopup: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPopup.value = false
    }
}
