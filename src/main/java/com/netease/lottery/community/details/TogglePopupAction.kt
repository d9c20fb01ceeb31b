/*
 * Flips the popup state, so one tap opens a closed popup and the next tap closes it.
 */
package com.netease.lottery.community.details

import androidx.compose.runtime.MutableState

internal class TogglePopupAction(private val showPopup: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPopup.value = !showPopup.value
    }
}
