/*
 * Lets the user change their nickname: the edit field is filled from the cached user model, a text
 * watcher toggles the clear icon and the save action, and saving asks for confirmation before
 * passing the name to UserInfoUpdater along with this fragment's handler. The handler receives the
 * result. On success it stores the submitted name as the nickname under review, saves and posts
 * the model over EventBus, and closes the activity. While a reviewed name is pending, bindNickname
 * locks the field and the save action. Names of ten or more characters are shown cut to nine plus
 * "…", and nicknameInput undoes that cut before sending.
 */
package com.netease.lottery.my.setting

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.UserModel
import com.netease.lottery.normal.Dialog.NormalDialog
import com.netease.lottery.util.AppCommonUtil
import kotlinx.android.synthetic.main.fragment_update_nick_name.*
import org.greenrobot.eventbus.EventBus

/**
 *
 * 昵称修改
 *
 * */
class UpdateNickNameFragment : BaseFragment() {
    /**
     * Read once when the fragment is built; the success branch later changes this same object,
     * then saves and posts it.
     */
    val userModel: UserModel? = AppCommonUtil.getUser()

    /**
     * Created on first access, which happens while the view is first bound, because setText there
     * fires the watcher.
     */
    val saveButton: TextView by lazy {
        addTextAction("保存", object : View.OnClickListener {
            override fun onClick(v: View?) {
                NormalDialog.Builder(v?.context)
                    .setTitle(getString(R.string.warm_prompt))
                    .setMessage(userModel?.upNicknameConfirm)
                    .setGravity(Gravity.CENTER)
                    .setPositiveButton("确定", object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Loading stays visible until the handler gets a reply; the request
                            // carries a single field, "nickname".
                            showLoading(true)
                            val updater = UserInfoUpdater(handler)
                            val map: HashMap<String, String> = hashMapOf()
                            val nickname = nicknameInput()
                            submittedNickname = nickname
                            map["nickname"] = nickname
                            updater.uploadUserInfo(map)
                        }

                    })
                    .setNegativeButton("取消", null)
                    .build()
                    .show()
            }
        })
    }
    /**
     * The save action is enabled only when the text is non-empty and differs from the model's
     * nickname. For a nickname of ten or more characters, the truncated text shown already
     * differs, so the action stays enabled.
     */
    private val nicknameWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val length = vNicknameEdit.text.length
            vClear.visibility = if (vNicknameEdit.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (userModel?.nickname != vNicknameEdit.text.toString() && length > 0) {
                saveButton.isEnabled = true
                saveButton.setTextColor(ContextCompat.getColor(saveButton.context, R.color.white))
            } else {
                saveButton.isEnabled = false
                saveButton.setTextColor(
                    ContextCompat.getColor(
                        saveButton.context,
                        R.color.transparent_white
                    )
                )
            }
        }
    }

    /**
     * The nickname sent by the last confirmed save. The success branch records it even when the
     * page has been left and its views are gone.
     */
    private var submittedNickname: String? = null

    /**
     * Built with no Looper argument, so it runs on the thread that created the fragment. A what of
     * 1 is handled as success and 2 as failure; any other value only hides the loading.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            showLoading(false)
            // The toast text prefers "upNicknameTip" and falls back to "message" when that key is
            // missing or empty.
            var tip: String? = msg.data.getString("upNicknameTip")
            if (tip.isNullOrEmpty()) {
                tip = msg.data.getString("message")
            }
            when (msg.what) {
                1 -> {
                    // A non-empty auditNickname makes bindNickname take its locked, under-review
                    // branch.
                    userModel?.auditNickname = submittedNickname
                    // The user may have left before the answer came: the model is still saved and
                    // posted, only the gone views are not bound.
                    if (view != null) {
                        bindNickname()
                    }
                    AppCommonUtil.saveUser(userModel)
                    EventBus.getDefault().post(userModel)
                    EventBus.getDefault().post(UserInfoEvent())
                    ToastManager.showToast(tip)
                    // The page closes after a success; a failure leaves it open for another try.
                    activity?.finish()
                }
                2 -> {
                    ToastManager.showToast(tip)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setTitle("昵称修改")
        addContentView(
            inflater.inflate(
                R.layout.fragment_update_nick_name,
                container,
                false
            ), true
        )
        // rootLayout is returned rather than the inflated layout, which was handed to
        // addContentView.
        return rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        vClear.setOnClickListener(View.OnClickListener { vNicknameEdit.setText("") })
        // The watcher is attached before bindNickname, so the setText there updates the clear icon
        // and the save action.
        vNicknameEdit.addTextChangedListener(nicknameWatcher)
        bindNickname()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun nicknameInput(): String {
        val text = vNicknameEdit.text.toString()
        val nickname = userModel?.nickname ?: return text
        // Example: the nickname "abcdefghijkl" is shown as "abcdefghi…". If the field still holds
        // exactly that, the full "abcdefghijkl" is sent; otherwise the typed text is sent.
        return if (nickname.length >= 10 && text == nickname.substring(0, 9) + "…") nickname else text
    }

    private fun bindNickname() {
        userModel?.let {
            if (it.auditNickname.isNullOrEmpty()) {
                vNicknameEdit.let { editText ->
                    var oldNickname = it.nickname
                    // This is the cut that nicknameInput reverses: the first nine characters plus
                    // "…".
                    if (it.nickname.length >= 10) {
                        oldNickname = it.nickname.substring(0, 9) + "…"
                    }
                    editText.setText(oldNickname)
                    // Puts the cursor after the last character.
                    editText.setSelection(editText.text.length)
                    editText.isEnabled = true
                }
                vClear.visibility =
                    if (vNicknameEdit.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Overrides whatever the watcher decided, so the action starts enabled even when
                // the text equals the saved nickname.
                saveButton.isEnabled = true
                saveButton.setTextColor(
                    ContextCompat.getColor(
                        saveButton.context,
                        R.color.white
                    )
                )
            } else {
                // Clearing the text lets the hint show the pending name.
                vNicknameEdit.setText("")
                vNicknameEdit.let { editText ->
                    editText.setHint(it.auditNickname + "（昵称正在审核中，暂时不能修改）")
                    editText.isEnabled = false
                }
                vClear.visibility = View.GONE
                saveButton.setTextColor(
                    ContextCompat.getColor(
                        saveButton.context,
                        R.color.transparent_white
                    )
                )
                saveButton.isEnabled = false
            }
        }
    }

    companion object {
        /**
         * 统一入口 启动器
         */
        @JvmStatic
        fun start(activity: Activity) {
            // Opens the container activity hosting this fragment by class name, with no arguments.
            FragmentContainerActivity.startFromActivity(
                activity, UpdateNickNameFragment::class.java.name, null
            )
        }
    }
}
