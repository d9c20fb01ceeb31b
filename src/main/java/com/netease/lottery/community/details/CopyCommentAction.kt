/*
 * Copies the comment's content to the clipboard as plain text, then shows a toast and closes the
 * popup.
 */
package com.netease.lottery.community.details

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.netease.ASMPrivacyUtil
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.CommentItemModel

internal class CopyCommentAction(
    private val context: Context,
    private val model: CommentItemModel,
    private val showPopup: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // If no ClipboardManager is returned, nothing is copied, but the toast and the popup close
        // below still run.
        ContextCompat.getSystemService(
            context,
            ClipboardManager::class.java
        )?.let { clipboardManager ->
            val clipData = ClipData.newPlainText("text", model.content)
            // 隐私拦截开启时由 ASMPrivacyUtil 代为写入剪贴板
            if (ASMPrivacyUtil.isPrivacyDenied()) {
                ASMPrivacyUtil.setPrimaryClip(clipData)
            } else {
                clipboardManager.setPrimaryClip(clipData)
            }
        }
        ToastManager.showToast("")
        showPopup.value = false
    }
}
