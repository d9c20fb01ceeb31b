/*
 * Shows the report reasons fetched from the server in a dialog, and reports the comment with the
 * reason the user taps. Each reason sends the report in the caller's coroutine scope, and a toast
 * shows the result.
 */
package com.netease.lottery.community.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.netease.Lottomat.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.CommentItemModel
import com.netease.lottery.model.ReportConfigItem
import com.netease.lottery.network.request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 举报评论：the server's report reasons; picking one reports the comment and closes the dialog. */
@Composable
internal fun ReportCommentDialog(item: CommentItemModel, scope: CoroutineScope, onDismiss: () -> Unit) {
    // The reasons are remembered per dialog composition, so they are fetched again each time the
    // dialog enters composition.
    val reasons = remember { mutableStateListOf<ReportConfigItem>() }
    // The Unit key runs this fetch once while the dialog stays composed. A failed fetch adds
    // nothing, which leaves an empty white panel.
    LaunchedEffect(Unit) {
        request { getReportConfig() }.collect {
            // Only a successful response adds reasons, and null data adds none.
            if (it.code == ErrorCodes.SUCCESS) reasons += it.data ?: emptyList()
        }
    }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(colorResource(R.color.white))
                .padding(vertical = 8.dp)
        ) {
            // Each reason is one full-width tappable line, and a null reason text shows as an
            // empty line.
            reasons.forEach { reason ->
                Text(
                    text = reason.reason ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The dialog is dismissed before the report is sent, so a tap closes
                            // it even when nothing can be reported.
                            onDismiss()
                            // A comment without an id is not reported at all, and no toast
                            // follows.
                            val commentId = item.commentId ?: return@clickable
                            // The request runs in the passed scope rather than a scope of this
                            // dialog, so it is not tied to the dialog's composition.
                            scope.launch {
                                // A reason without an id is sent as 0.
                                request { reportComment(commentId, reason.reportId ?: 0) }.collect {
                                    // On success the fixed text is shown, and otherwise the
                                    // server's message is shown.
                                    ToastManager.show(if (it.code == ErrorCodes.SUCCESS) "举报成功" else it.message)
                                }
                            }
                        }
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    color = colorResource(R.color.text1),
                    fontSize = 15.sp,
                )
            }
        }
    }
}
