/*
 * Shows a two-row picker that lets a chat-room user choose between normal mode and VIP mode, plus
 * an open-VIP entry for users who are not VIP. setInfo stores the room identifiers, the current
 * and selected types and the VIP flag, then updateView draws the rows. A tap on a row sends an
 * asynchronous switch request through ApiClient. On success the view checks that row, notifies the
 * UserTypeCallback, shows a toast and hides itself. The loading layout stays visible from the
 * moment the request is sent until either callback returns.
 */
package com.netease.lottery.competition.details.fragments.chat.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.competition.details.fragments.chat.ChatViewModel
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ApiBase
import com.netease.lottery.network.ApiCallback
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.ImageLoader

/** 用于切换用户身份（普通模式--尊贵模式）
 */
class SwitchUserIdentifyzView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Every field is null until setInfo fills it, so a tap before setInfo sends the request with
     * null mqName and channelId.
     */
    private var text: String? = null
    private var mqName: String? = null
    private var channelId: String? = null
    private var userType: Int? = null//当前用户身份
    private var selectedType: Int? = null//当前用户选择的身份
    private var isVip: Boolean? = null//当前用户是否是vip
    private var callBack:UserTypeCallback? = null

    /**
     * These are the type values sent to the switch API and compared with userType and
     * selectedType, and setUserType recognises only these two.
     */
    companion object {
        /** 尊贵模式  */
        val vipType = 1
        /** 普通模式  */
        val normalType = 0
    }

    /**
     * Inflates the layout into this LinearLayout with attachToRoot set to true and routes taps on
     * both mode rows and the open-VIP button to onClick.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_switchuseridentify, this, true)
        findViewById<TextView>(R.id.vVIPType).setOnClickListener(this)
        findViewById<TextView>(R.id.vNormalType).setOnClickListener(this)
        findViewById<TextView>(R.id.vOpenVIP).setOnClickListener(this)
    }

    /**
     * 设置信息
     */
    fun setInfo(
        mqName: String,
        channelId: String,
        text: String?,
        userType: Int,
        selectedType: Int,
        isVip: Boolean,
        callBack: UserTypeCallback
    ) {
        this.mqName = mqName
        this.channelId = channelId
        this.text = text
        this.userType = userType
        this.selectedType = selectedType
        this.isVip = isVip
        this.callBack = callBack
        updateView()
    }

    /**
     * Both rows get the same text. For a VIP user, the level icon for selectedType is loaded only
     * when its config has a non-empty URL. A non-VIP user always sees the normal row checked and
     * the open-VIP section visible.
     */
    private fun updateView() {
        findViewById<TextView>(R.id.vVIPType).text = text
        findViewById<TextView>(R.id.vNormalType).text = text
        if (isVip == true) {
            selectedType?.let {
                val bean = ChatViewModel.userConfigs[it]
                val imgUrl = bean?.levelIcon ?: ""
                if (!TextUtils.isEmpty(imgUrl)) {
                    ImageLoader.loadImageWithPlaceholder(
                        Lottery.getContext(),
                        imgUrl,
                        findViewById<ImageView>(R.id.vLevelIcon),
                        R.mipmap.icon_vip
                    )
                }
            }
            // For example, userType 1 with selectedType 1 checks the VIP row, while userType 1
            // with selectedType 0 checks the normal row.
            if (selectedType != userType) {
                setUserType(normalType)
            } else {
                setUserType(vipType)
            }
            findViewById<LinearLayout>(R.id.vOpenVIPLayout).visibility = GONE
        } else {
            setUserType(normalType)
            findViewById<LinearLayout>(R.id.vOpenVIPLayout).visibility = View.VISIBLE
        }
    }


    /**
     * Both rows are reset to the plain circle first, so at most one row shows the yellow check,
     * and any type other than vipType or normalType leaves both rows unchecked.
     */
    private fun setUserType(type: Int) {
        findViewById<TextView>(R.id.vNormalType).setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.mipmap.icon_checkbox_circle, 0
        )

        findViewById<TextView>(R.id.vVIPType).setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.mipmap.icon_checkbox_circle, 0
        )
        val view = if (type == vipType) {
            findViewById<TextView>(R.id.vVIPType)
        } else if (type == normalType) {
            findViewById<TextView>(R.id.vNormalType)
        } else {
            null
        }
        view?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_checkbox_circle_yellow, 0)
    }

    /**
     * The event is recorded before any network result is known. On error, the checked row and the
     * callback are left untouched and only the server message is shown.
     */
    private fun requestSwitchUserType(
        mqName: String?, channelId: String?, type: Int
    ) {

        GalaxyStats.recordEvent("Match_Tab", "聊天室-身份切换")

        setLoading(true)

        ApiClient.getService().switchUserIdentify(mqName, channelId, type)
            .enqueue(object : ApiCallback<ApiBase>() {
                override fun onSuccess(res: ApiBase) {
                    setLoading(false)
                    setUserType(type)
                    callBack?.onUserTypeChanged(type)
                    if (type == vipType) {
                        ToastManager.showToast("您当前为尊贵模式")
                    } else {
                        ToastManager.showToast("您当前为普通模式")
                    }
                    // The view closes itself only after a successful switch, while an error keeps
                    // it open so the user can try again.
                    hide()
                }

                override fun onErrorMessage(message: String) {
                    setLoading(false)
                    ToastManager.showToast(message)
                }
            })
    }

    fun hide() {
        this.visibility = GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.netease.Lottomat.R.id.vNormalType -> {
                requestSwitchUserType(mqName, channelId, normalType)
            }

            com.netease.Lottomat.R.id.vVIPType -> {
                requestSwitchUserType(mqName, channelId, vipType)
            }

            com.netease.Lottomat.R.id.vOpenVIP -> {
                BaseBridgeWebFragment.startWebFragment(context, "", ApiUrls.webBaseUrl + "vuehtml/vip")
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            findViewById<LinearLayout>(R.id.vLoadLayout).visibility = VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.vLoadLayout).visibility = GONE
        }
    }

    /**
     * The owner implements this to learn the type the server accepted, and it is called only on
     * the success path with the type that was requested.
     */
    interface UserTypeCallback {
        fun onUserTypeChanged(userType: Int)
    }
}
