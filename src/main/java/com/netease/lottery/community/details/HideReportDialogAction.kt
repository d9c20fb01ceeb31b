/*
 * Click callback that closes the report dialog by setting showReportDialog to false.
 */
package com.netease.lottery.community.details

import androidx.compose.runtime.MutableState

internal class HideReportDialogAction(private val showReportDialog: MutableState<Boolean>) :
    () -> Unit {

    override fun invoke() {
        showReportDialog.value = false
    }
}
