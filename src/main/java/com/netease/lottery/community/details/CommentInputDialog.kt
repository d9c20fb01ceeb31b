/*
 * Builds a bottom input dialog in code, with an EditText and a send TextView. A tap on send trims
 * the text and posts it through request. On a success envelope that has data, the dialog is
 * dismissed and the posted comment goes to onCommentSent. Each call of show builds a new Dialog;
 * no state is kept between calls.
 */
package com.netease.lottery.community.details

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.CommentItemModel
import com.netease.lottery.network.request
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.DpUtil
import com.netease.lottery.util.UserUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 评论输入框：a comment on the topic (no rootId), or a reply under the root comment rootId, to
 * replyId when it answers one reply. Sending posts it; the posted comment goes to [show]'s callback.
 */
object CommentInputDialog {

    fun show(
        context: Context,
        topicId: String,
        rootId: String? = null,
        replyId: String? = null,
        nickname: String? = null,
        pageEvent: PageEvent = object : PageEvent {},
        onCommentSent: (CommentItemModel) -> Unit,
    ) {
        // A signed-out user is sent to LoginActivity, and no dialog is built or shown.
        if (!UserUtils.isLogin()) {
            LoginActivity.start(context)
            return
        }
        val dialog = Dialog(context)
        val input = EditText(context).apply {
            // A null or empty nickname gives the plain comment hint. Otherwise it reads, for
            // example, "回复 Tom".
            hint = if (nickname.isNullOrEmpty()) "我来说几句" else "回复 $nickname"
            minLines = 2
        }
        val send = TextView(context).apply {
            text = "发送"
            gravity = Gravity.CENTER
            val pad = DpUtil.dp2px(12)
            setPadding(pad, pad, pad, pad)
        }
        send.setOnClickListener {
            val content = input.text.toString().trim()
            // Empty or whitespace-only input posts nothing, and the button stays enabled.
            if (content.isEmpty()) return@setOnClickListener
            // The button stays disabled until a reply is collected, so further taps can't post the
            // same text again meanwhile.
            send.isEnabled = false
            // The activity's lifecycleScope cancels the request when that activity is destroyed.
            // When the context leads to no LifecycleOwner, a new MainScope is used instead.
            val scope = (AppCommonUtil.getActivity(context) as? LifecycleOwner)?.lifecycleScope ?: MainScope()
            scope.launch {
                // Every emission re-enables the button. A code other than ErrorCodes.SUCCESS
                // (200), or a null data, shows the message in a toast and leaves the dialog open
                // with the typed text.
                request { postComment(topicId, rootId, replyId, content) }.collect {
                    send.isEnabled = true
                    val comment = it.data
                    if (it.code != ErrorCodes.SUCCESS || comment == null) {
                        ToastManager.show(it.message)
                        return@collect
                    }
                    dialog.dismiss()
                    onCommentSent(comment)
                }
            }
        }
        dialog.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // A width of 0 with weight 1 gives the input all the width that the send button
            // leaves.
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        })
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Bottom gravity and match-parent width place the dialog as an input bar.
            // SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the dialog shows.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        dialog.show()
    }
}
