/*
 * Effect body for DisposableEffect. It returns a DisposeObserver built around showPopup, and
 * Compose calls that result when the popup content leaves composition.
 */
package com.netease.lottery.community.details

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class PopupDisposeEffect(private val showPopup: MutableState<Boolean>) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return DisposeObserver(showPopup)
    }
}
