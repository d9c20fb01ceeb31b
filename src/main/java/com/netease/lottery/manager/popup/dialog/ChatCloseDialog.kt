/*
 * Shows a non-cancelable dialog with a text message and one confirm button, and hands control back
 * to the caller through CallBack when that button is tapped.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.netease.lottery.R

class ChatCloseDialog(private val context: Context, private val content: String?, private val callBack: CallBack) : Dialog(context, R.style.NormalDialog) {

    companion object{
        /**
         * Does nothing for a null activity, so the callback never fires in that case.
         */
        fun showDialog(activity: Activity?, content: String?, callBack: CallBack){
            if(activity == null){
                return
            }
            val chatDialog = ChatCloseDialog(activity, content, callBack)
            chatDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_chat_close)
        // With cancel disabled, the back key cannot close the dialog, so the confirm button is the
        // only way out.
        setCancelable(false)
        findViewById<TextView>(R.id.confirm).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Dismisses first, so the callback runs after the dialog is already gone.
                dismiss()
                callBack.onConfirm()
            }
        })
        bindContent()
    }

    private fun bindContent(){
        // A null content leaves the message text empty.
        findViewById<TextView>(R.id.content).text = content
    }
}
