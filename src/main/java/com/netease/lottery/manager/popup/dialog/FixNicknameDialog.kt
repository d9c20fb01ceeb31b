/*
 * Lets the user replace their nickname. The dialog opens with a random default name and enables
 * submit only for names of valid length. It sends the name to the server through editUser. A
 * server error is shown inline and keeps the dialog open, while success closes it and shows a
 * toast. The dialog cannot be canceled, so only cancel or a successful submit closes it.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiUpdateUser
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import java.util.HashMap

class FixNicknameDialog(private val context: Context) : Dialog(context, R.style.NormalDialog) {

    companion object{
        fun showDialog(activity: Activity?){
            if(activity == null){
                return
            }
            val fixNicknameDialog = FixNicknameDialog(activity)
            fixNicknameDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_send_msg_fix_nickname)
        setCancelable(false)
        // Tapping confirm does not close the dialog; it stays open until the request reports
        // success.
        findViewById<TextView>(R.id.confirm).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                submitNickname()
            }
        })
        findViewById<TextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<ImageView>(R.id.clear).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Clearing the text fires onTextChanged with an empty string, which disables
                // confirm and hides this clear icon.
                findViewById<AppCompatEditText>(R.id.mContent).setText("")
            }
        })
        findViewById<AppCompatEditText>(R.id.mContent).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The bounds are inclusive and count UTF-16 characters: 1 or 17 characters disable
                // confirm, while 2 or 16 enable it, and the button color switches with that state.
                if(s != null){
                    // 昵称长度2~16位才可提交
                    if(2 > s.length || 16 < s.length){
                        findViewById<TextView>(R.id.confirm).setTextColor(ContextCompat.getColor(Lottery.getContext(),R.color.color_match_odd_normal))
                        findViewById<TextView>(R.id.confirm).isEnabled = false
                    }else{
                        findViewById<TextView>(R.id.confirm).setTextColor(ContextCompat.getColor(Lottery.getContext(),R.color.main_red))
                        findViewById<TextView>(R.id.confirm).isEnabled = true
                    }
                    // The clear icon shows only while there is text to clear.
                    if(s.isNotEmpty()){
                        findViewById<ImageView>(R.id.clear).visibility = View.VISIBLE
                    }else{
                        findViewById<ImageView>(R.id.clear).visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // 默认填入带随机数字的昵称
        val nickname = "精准比分用户${(1..100000).random()}"
        // Setting the text runs the watcher, so the default name decides the initial button state:
        // six Chinese characters plus a number of 1 to 6 digits give 7 to 12 characters, so
        // confirm starts enabled.
        findViewById<AppCompatEditText>(R.id.mContent).setText(nickname)
        // Before any request, the error area shows the user's configured notice, and it stays
        // empty when there is no user or notice.
        val errorText = findViewById<TextView>(R.id.error_text)
        errorText.visibility = View.VISIBLE
        errorText.text = AppCommonUtil.getUser()?.upNicknameChatConfirm
    }

    private fun submitNickname(){
        // Sends the current text as nickname, untrimmed, together with chatRoomUp set to the
        // string true.
        val para = HashMap<String, String>()
        para["nickname"] = findViewById<AppCompatEditText>(R.id.mContent).text.toString()
        para["chatRoomUp"] = "true"
        ApiClient.getService().editUser(para).enqueue(object : ApiCallback<ApiUpdateUser>() {
            // A failure overwrites the error area with the server message and leaves the dialog
            // open for another try.
            override fun onErrorMessage(message: String) {
               val errorText = findViewById<TextView>(R.id.error_text)
                errorText.visibility = View.VISIBLE
                errorText.text = message
            }
            override fun onSuccess(result: ApiUpdateUser) {
                // Success closes the dialog before the toast shows the server-supplied tip, which
                // may be null.
                dismiss()
                ToastManager.showToast(result.data?.upNicknameTip)
            }
        })
    }
}
