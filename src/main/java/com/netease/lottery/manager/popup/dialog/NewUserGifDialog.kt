/*
 * Decides at most once a day whether to show a new-user gift popup, fills it from the dialog
 * model's JSON payload, and claims the gift through an API call. The companion factory checks the
 * stored show time and parses the payload into a NewUserGifModel; onCreate then fills the title
 * and description and wires the two buttons. Tapping the claim button sends the user through login
 * or phone binding before requestGift sends the coupon request. While the dialog is started it
 * listens on the default EventBus, so a login event also triggers the claim.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.netease.lottery.R
import com.netease.lottery.app.ErrorCodes
import com.netease.lottery.event.CouponUpdate
import com.netease.lottery.event.LoginEvent
import com.netease.lottery.event.UserInfoEvent
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiNewUserGif
import com.netease.lottery.model.DialogModel
import com.netease.lottery.model.NewUserGifModel
import com.netease.lottery.my.setting.UpdatePhoneNumberActivity
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.ChannelUtil
import com.netease.lottery.util.DateUtil
import com.netease.lottery.util.SystemUtil
import com.netease.lottery.util.PrefUtil
import com.netease.lottery.widget.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NewUserGifDialog(private val activity: Activity, private val gifModel: NewUserGifModel) : PopupDialog(activity, R.style.NormalDialog), View.OnClickListener {

    private var loadingDialog: LoadingDialog? = null

    companion object {
        // Shown at most once per day; the last show time is kept in preferences.
        fun create(activity: Activity, model: DialogModel?): PopupDialog? {
            try {
                // The show time is saved before the payload is parsed, so a missing or malformed
                // payload still uses up the day and gives no dialog that day.
                if (!DateUtil.isSameDay(System.currentTimeMillis(), PrefUtil.getLong("new_user_gifts", 0L))) {
                    PrefUtil.putLong("new_user_gifts", System.currentTimeMillis())
                    if (model?.dialogMeta?.diaglogContent?.bizPojo != null) {
                        val gifModel = Gson().fromJson(model.dialogMeta?.diaglogContent?.bizPojo, NewUserGifModel::class.java)
                        if (gifModel != null) {
                            return NewUserGifDialog(activity, gifModel)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any parse or preference error falls through to the null return, which means no
                // popup.
                e.printStackTrace()
            }
            return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_user_gifts)

        val txtTitle: TextView = findViewById(R.id.mTitle)
        txtTitle.text = gifModel.activeTitle
        val txtSubTitle: TextView = findViewById(R.id.mSubTitle)
        txtSubTitle.text = gifModel.activeDesc
        val btnGet: TextView = findViewById(R.id.mGetBtn)
        btnGet.setOnClickListener(this)
        val imgClose: ImageView = findViewById(R.id.mClose)
        imgClose.setOnClickListener(this)

        // This registration pairs with the unregister in onStop; only between the two can
        // loginMessage start requestGift.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        val resId = v?.id

        val btnGet: TextView = findViewById(R.id.mGetBtn)
        if (resId == btnGet.id) {
            // Login is checked first, then a non-empty phone number; only a logged-in user with a
            // phone reaches requestGift from this button.
            if (!AppCommonUtil.isLoggedIn()) {
                LoginActivity.start(activity)
            } else {
                val phone = AppCommonUtil.getPhone()
                if (phone.isNullOrEmpty()) {
                    UpdatePhoneNumberActivity.start(activity)
                } else {
                    requestGift()
                }
            }
        } else {
            val imgClose: ImageView = findViewById(R.id.mClose)
            if (resId == imgClose.id) {
                dismiss()
            }
        }
    }

    private fun requestGift() {
        showLoading(true)
        val arrayMap = HashMap<String, String>()
        arrayMap["channelCode"] = ChannelUtil.getChannel(activity)
        arrayMap["couponWrapCode"] = "1001"
        arrayMap["version"] = SystemUtil.getVersionName()
        // Both callbacks touch the dialog only if the activity is still alive, since the response
        // can arrive after the screen is gone.
        ApiClient.getService().getCoupon(arrayMap).enqueue(object : ApiCallback<ApiNewUserGif>() {
            override fun onSuccess(result: ApiNewUserGif) {
                // The new-user flag and the two update events are sent even when the activity is
                // destroyed, so other listeners still refresh.
                AppCommonUtil.setNewUser(false)

                EventBus.getDefault().post(UserInfoEvent())
                EventBus.getDefault().post(CouponUpdate())

                if (!AppCommonUtil.isActivityDestroyed(activity)) {
                    showLoading(false)
                    ToastManager.showToast("新手大礼包领取成功")
                    dismiss()
                }
            }

            override fun onError(code: Int, message: String) {
                if (!AppCommonUtil.isActivityDestroyed(activity)) {
                    showLoading(false)
                    // A noneCode error is taken to carry no server message, so the stock
                    // network-error string is shown instead of message.
                    if (code != ErrorCodes.noneCode) {
                        ToastManager.showToast(message)
                    } else {
                        ToastManager.showToast(R.string.default_network_error)
                    }
                }
            }

            override fun onErrorMessage(message: String) {
            }
        })
    }

    /**
     * Any existing loading dialog is dismissed first, so at most one is held; showLoading(false)
     * only clears it, and calling showLoading(true) twice replaces the first.
     */
    fun showLoading(show: Boolean) {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        if (show) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog?.show()
        }
    }

    @Subscribe
    fun loginMessage(event: LoginEvent) {
        // An event with isLogin false, such as a logout, is ignored.
        if (event.isLogin) {
            requestGift()
        }
    }
}
