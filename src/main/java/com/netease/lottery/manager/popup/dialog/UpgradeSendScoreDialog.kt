/*
 * Shows a short-lived text prompt built from a DialogModel and closes it automatically 3000 ms
 * after onCreate. The factory returns null when the model or its dialogMeta.diaglogContent is
 * missing. The pending auto-dismiss is removed when the window detaches.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.model.DialogModel

/**
 * 升级送积分提示
 *
 */
class UpgradeSendScoreDialog(mContext: Context, private var content: String?) : PopupDialog(mContext, R.style.NormalDialog) {

    private var context: Context = mContext
    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the dialog.
     */
    private val handler: Handler = Handler()
    private val dismissTask: Runnable = object : Runnable {
        override fun run() {
            // The isShowing check skips the dismiss if the user already closed the dialog.
            if(isShowing) {
                dismiss()
            }
        }
    }

    companion object UpgradeSendScoreDialogFactory {
        fun create(mActivity: Activity, model: DialogModel?): PopupDialog? {
            if (model == null) return null
            try {
                val dialogMeta = model.dialogMeta
                // Only diaglogContent is checked. A null bizPojo still creates the dialog, which
                // then shows empty text.
                return if (dialogMeta?.diaglogContent != null) {
                    UpgradeSendScoreDialog(mActivity, dialogMeta.diaglogContent?.bizPojo)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_upgrade_send_score)
        bindContent()
        this.handler.postDelayed(this.dismissTask, 3000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the callback stops the delayed task from running once the window is gone.
        this.handler.removeCallbacks(this.dismissTask)
    }

    fun bindContent() {
        findViewById<TextView>(R.id.content).text = content
    }

}
