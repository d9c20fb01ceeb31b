/*
 * A guest is sent to login, and the popup stays open. A logged-in user gets the popup closed first
 * and then the report dialog shown.
 */
package com.netease.lottery.community.details

import android.content.Context
import androidx.compose.runtime.MutableState
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.util.UserUtils

internal class ReportCommentAction(
    private val context: Context,
    private val showPopup: MutableState<Boolean>,
    private val showReportDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (!UserUtils.isLoggedIn()) {
            LoginActivity.start(context)
        } else {
            showPopup.value = false
            showReportDialog.value = true
        }
    }
}
