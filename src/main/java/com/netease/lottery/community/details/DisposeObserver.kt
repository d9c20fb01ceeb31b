package com.netease.lottery.community.details

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/** Closes the comment's popup when the popup leaves composition. */
internal class DisposeObserver(private val showPopup: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        showPopup.value = false
    }
}
