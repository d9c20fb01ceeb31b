/*
 * Shows a screen where the user enters a phone number and an SMS code to bind that number to their
 * account. It is opened through start, which passes a LinkInfo bundle to a container activity.
 * onClick sends clicks to three network calls: loading the area list for a wheel picker, sending a
 * verification code, and binding. These steps share areaCode, countdownSeconds and phoneNumber:
 * the picker writes areaCode, the code request reads it and starts a 60-second countdown run by
 * handler and countdownRunnable, and the bind call writes phoneNumber into the saved user and
 * posts events. Two text watchers enable the get-code and bind buttons only when the inputs allow
 * it.
 */
package com.netease.lottery.login

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.FragmentContainerActivity
import com.netease.lottery.base.LinkInfo
import com.netease.lottery.event.BindPhoneNumEvent
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiAreaList
import com.netease.lottery.model.ApiBase
import com.netease.lottery.model.UserModel
import com.netease.lottery.my.setting.UpdatePhoneNumberActivity
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.RetrofitManager
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.widget.picker.SingleWheelDialog
import kotlinx.android.synthetic.main.fragment_bind_phone.*
import org.greenrobot.eventbus.EventBus

class BindPhoneFragment: BaseFragment(),View.OnClickListener {

    companion object {
        /**
         * 跳转到当前fragment
         */
        fun start(activity: Activity?, info: LinkInfo?) {
            // A null activity returns silently, so nothing is started.
            if (activity == null) {
                return
            }
            val bundle = Bundle()
            // The LinkInfo travels under the key "LINK_INFO" in the bundle that the container
            // activity receives with the fragment's class name.
            bundle.putSerializable("LINK_INFO", info)
            FragmentContainerActivity.startFromActivity(activity, BindPhoneFragment::class.java.name, bundle)
        }
    }

    /**
     * Set only in submitBind just before the request and read in its onSuccess. The saved user
     * therefore gets the number as it was submitted, even if the field is edited while the request
     * is in flight.
     */
    private var phoneNumber: String? = null

    /**
     * Zero means no countdown is running. It is set to 60 after a code is sent and lowered by one
     * on each countdownRunnable tick.
     */
    private var countdownSeconds = 0 // 点击"重新获取"倒计时 60 秒

    /**
     * 默认地区码
     */
    private var areaCode = "86"

    /**
     * 打开地区选择前的地区码，取消选择时恢复
     */
    private var defaultAreaCode = "86"

    /**
     * One watcher instance is attached to both input fields, so an edit to either field rechecks
     * the bind button.
     */
    private val phoneTextWatcher = PhoneTextWatcher()

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * fragment. The countdown ticks run there.
     */
    private val handler = Handler()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bind_phone,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroy() {
        // This runs on every destroy of the fragment, including after a successful bind, when
        // onSuccess has already saved the phone into the user.
        AppCommonUtil.logoutIfPhoneMissing()
        super.onDestroy()
    }

    private fun initViews(){
        mBack.setOnClickListener(this)
        mAreaCode.setOnClickListener(this)
        mGetCode.setOnClickListener(this)
        mBindPhone.setOnClickListener(this)
        mPhoneNumberEdit.addTextChangedListener(phoneTextWatcher)
        mPhoneCode.addTextChangedListener(phoneTextWatcher)
        // Watchers fire only on later edits, so the initial state is computed here. With both
        // fields empty, bind starts disabled.
        mBindPhone.isEnabled = mPhoneNumberEdit.text.toString().isNotEmpty() && mPhoneCode.text.toString().isNotEmpty()
        // The code is shown with a plus prefix, for example "+86", but is stored and sent without
        // it.
        mAreaCode.text = "+$areaCode"
        // This second watcher is attached only to the phone field and controls only the get-code
        // button, separately from phoneTextWatcher.
        mPhoneNumberEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The get-code button is enabled only at exactly 11 characters. This check runs on
                // every edit and leaves the button alone while a countdown is running.
                if (countdownSeconds > 0) return
                // Only the character count is checked. Typing "1380013800" (10 characters) leaves
                // the button disabled, the 11th character enables it, and deleting one disables it
                // again, whatever area code is chosen.
                if (s.length == 11) {
                    // 如果手机号长度为 11，则允许点击获取验证码
                    mGetCode.isEnabled = true
                    mGetCode.isSelected = false

                } else {
                    // 如果手机号长度不为 11，则不允许点击获取验证码
                    mGetCode.isEnabled = false
                    mGetCode.isSelected = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun onClick(v: View?) {
        // Branches compare view ids; a null view has a null id and matches none of them.
        if (v?.id == mBack.id) {
            activity?.finish()
        }else if (v?.id == mAreaCode.id) {
            requestAreaList()
        }else if (v?.id == mGetCode.id) {
            requestVerifyCode()
        }else if (v?.id == mBindPhone.id) {
            submitBind()
        }
    }

    private fun requestAreaList() {
        // Every showLoading(true) is paired with showLoading(false) in onSuccess and onError. A
        // response that arrives after the fragment is destroyed returns before the loading state
        // is touched.
        showLoading(true)
        val apiService = RetrofitManager.getAPIService()
        apiService.getAreaList().enqueue(object : ApiCallback<ApiAreaList>() {
            override fun onSuccess(result: ApiAreaList) {
                try {
                    // The response arrives asynchronously, so the views may be gone by then. This
                    // check stops the callback from touching them.
                    if (AppCommonUtil.isFragmentDestroyed(this@BindPhoneFragment)) {
                        return
                    }
                    showLoading(false)
                    // 获取支持的地区列表成功
                    showAreaPicker(result.data)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(code: Int, message: String) {
                try {
                    if (AppCommonUtil.isFragmentDestroyed(this@BindPhoneFragment)) {
                        return
                    }
                    showLoading(false)
                    ToastManager.showToast(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onErrorMessage(errorMessage: String) {
            }
        })
    }

    private fun showAreaPicker(areaList: List<ApiAreaList.AreaModel>) {
        // Each label is "code name", and label i comes from areaList[i]. onAreaSelected depends on
        // this matching order to map the wheel index back to an area.
        val stringList: Array<String> = Array(areaList.size) { "" }
        for (i in areaList.indices) {
            stringList[i] = areaList[i].code + " " + areaList[i].name
        }
        // The current code is saved before the dialog opens, so onCancel can restore it even if a
        // selection callback already changed areaCode.
        defaultAreaCode = areaCode
        val singleWheelDialog = SingleWheelDialog(activity, R.style.MyDialogA, stringList, object : UpdatePhoneNumberActivity.AreaPickerCallback {
            override fun onAreaSelected(areaIndex: Int) {
                areaCode = areaList[areaIndex].code
                mAreaCode.text = "+$areaCode"
            }

            override fun onCancel() {
                areaCode = defaultAreaCode
                mAreaCode.text = "+$areaCode"
            }
        })
        singleWheelDialog.show()
    }

    /**
     * Each tick lowers the count before showing it. Starting from 60, the first tick shows "59s"
     * and reposts itself one second later. The tick that reaches 0 shows "重新获取" and enables the
     * button, for 60 runs in total.
     */
    val countdownRunnable = object : Runnable {
        override fun run() {
            try {
                // 如果控件不存在，则不继续执行倒计时
                if (mGetCode == null) {
                    return
                }
                countdownSeconds--
                if (countdownSeconds > 0) {
                    mGetCode.text = "${countdownSeconds}s"
                    handler.postDelayed(this, 1000) // 1 秒后再次执行
                } else {
                    mGetCode.text = "重新获取"
                    mGetCode.isEnabled = true // 允许再次获取验证码
                    mGetCode.isSelected = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }

    private fun requestVerifyCode() {
        // Empty input returns silently, with no toast and no loading state.
        if (mPhoneNumberEdit.text.toString().isEmpty()) return

        if (areaCode.isNullOrEmpty()) return

        showLoading(true)
        val apiService = RetrofitManager.getAPIService()
        apiService.sendMobileCode(areaCode, mPhoneNumberEdit.text.toString()).enqueue(object : ApiCallback<ApiBase>() {
            override fun onSuccess(result: ApiBase) {
                try {
                    if (AppCommonUtil.isFragmentDestroyed(this@BindPhoneFragment)) {
                        return
                    }
                    showLoading(false)
                    // 获取验证码成功之后，把当前的按钮设置为不可点击
                    mGetCode?.isEnabled = false // 禁用获取验证码按钮
                    mGetCode?.isSelected = true
                    countdownSeconds = 60 // 设置倒计时秒数
                    // A zero delay runs the first tick on the handler's next message pass, not
                    // right away.
                    handler.postDelayed(countdownRunnable, 0) // 开始倒计时
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(code: Int, message: String) {
                try{
                if (AppCommonUtil.isFragmentDestroyed(this@BindPhoneFragment)) {
                    return
                }
                showLoading(false)
                ToastManager.showToast(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onErrorMessage(errorMessage: String) {
            }
        })
    }

    private fun submitBind(){
        // Each missing input stops submission silently. With the bind button's enabled state, this
        // also guards clicks when the fields are empty.
        if (mPhoneNumberEdit.text.toString().isEmpty()) return

        if (mPhoneCode.text.toString().isEmpty()) return

        if (areaCode.isNullOrEmpty()) return
        phoneNumber = mPhoneNumberEdit.text.toString()
        showLoading(true)
        val apiService = RetrofitManager.getAPIService()
        apiService.bindMobile(areaCode, phoneNumber, mPhoneCode.text.toString())
                .enqueue(object : ApiCallback<ApiBase>() {
                    override fun onSuccess(result: ApiBase) {
                        // This event is posted before the destroyed check, so it is sent even when
                        // the fragment is gone. In that case the rest, including saving the phone,
                        // is skipped.
                        EventBus.getDefault().post(UserInfoEvent())
                        if (AppCommonUtil.isFragmentDestroyed(this@BindPhoneFragment)) {
                            return
                        }
                        showLoading(false)
                        ToastManager.showToast("绑定成功")
                        // 绑定成功，更新本地保存的用户信息
                        val userModel: UserModel = AppCommonUtil.getUser()
                        userModel.phone = phoneNumber
                        AppCommonUtil.saveUser(userModel)
                        val loginEvent = LoginEvent(true)
                        loginEvent.userModel = userModel
                        // 发送登录事件
                        EventBus.getDefault().post(loginEvent)
                        // finish does not destroy the activity at once, so the BindPhoneNumEvent
                        // below is still posted.
                        activity?.finish()
                        EventBus.getDefault().post(BindPhoneNumEvent())
                    }

                    override fun onError(code: Int, message: String) {
                        if (AppCommonUtil.isFragmentDestroyed(this@BindPhoneFragment)) {
                            return
                        }
                        showLoading(false)
                        ToastManager.showToast(message)
                    }

                    override fun onErrorMessage(errorMessage: String) {
                    }
                })

    }

    /**
     * An inner class, so it can read the fragment's views. Only afterTextChanged acts: bind is
     * enabled when both the phone and code fields are non-empty.
     */
    private inner class PhoneTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            mBindPhone.isEnabled = mPhoneNumberEdit.text.toString().isNotEmpty() && mPhoneCode.text.toString().isNotEmpty()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
