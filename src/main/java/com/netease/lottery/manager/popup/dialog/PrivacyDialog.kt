/*
 * Shows a blocking privacy consent dialog whose only exits are its two buttons, each of which
 * notifies PrivacyListener and then dismisses. onCreate inflates the layout and calls initViews,
 * which wires the buttons, sets the title and hands agreementText to setupContent. setupContent
 * turns each title occurrence in the text into a bold, colored link built by createLinkSpan, whose
 * WebLinkSpan opens the page through BaseBridgeWebFragment. It also bolds the permission note and
 * underlines a phrase inside it. showDialog is the guarded entry point that skips a null or
 * destroyed activity.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.widget.ColoredClickableSpan

class PrivacyDialog(
    private val activity: Activity,
    private val listener: PrivacyListener
) : Dialog(activity, R.style.NormalDialog) {

    private val agreementText = """请充分阅读并理解《示例应用服务条款》和《隐私政策》，点击同意按钮代表你已知悉并同意前述协议及以下约定：
 1、在您开启网络权限后，可实现使用网络浏览示例应用内容；
 2、在您开启系统通知权限后，我们可以向您发送通知；
 3、在您开启麦克风权限后，您允许我们访问您的麦克风，以便您与在线客服进行语音沟通；
 4、在您开启相册权限后，您允许我们访问您的相册、图片，以便使您可以上传图片；
 5、在您开启相机权限后，您允许我方访问相机，以便使您可以拍摄、上传照片；
 6、在您开启存储权限后，您允许我们进行缓存以提升您的浏览资讯内容的体验；
 7、在您开启位置权限后，我们可以获取您的位置信息，根据您的位置信息向您展示附近彩票站位置；
 8、在您开启设备信息权限后，您允许我们获取您的设备信息以作为您设备的唯一性标识，以便了解产品适配性、识别异常状态。（更多详细信息请参阅隐私政策。）
上述权限均不会默认开启，我们会在相关的应用场景中向您申请，只有经过您明示授权才会开启、在实现功能或服务时使用，不会在功能或服务不需要时而通过您授权的权限收集信息。
我们会在您使用示例应用时以个性化内容展示为目的收集您的个人信息。同时我们也会接入第三方服务商提供的SDK，如以为内容推送为目的接入的个推SDK（更多详细信息请参阅隐私政策）。
您可以查看完整版《示例应用服务条款》和《隐私政策》。在您同意并接受后，将可以使用示例应用为您提供的全部功能。"""

    /**
     * Both titles must appear exactly as written, at least twice each, in agreementText, because
     * setupContent finds them by searching the text.
     */
    private val privacyPolicyTitle = "《隐私政策》"
    private val userAgreementTitle = "《示例应用服务条款》"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy)
        // Together with the empty onBackPressed, this leaves toLook and toAgree as the only ways
        // to close the dialog.
        setCanceledOnTouchOutside(false)
        initViews()
    }

    fun initViews() {
        findViewById<TextView>(R.id.toLook).setOnClickListener {
            listener.onLookClicked()
            dismiss()
        }

        findViewById<TextView>(R.id.toAgree).setOnClickListener {
            listener.onAgreeClicked()
            dismiss()
        }

        val titleText = findViewById<TextView>(R.id.title)
        val appName = "示例应用"
        val welcomeText = "欢迎使用$appName"
        titleText.text = welcomeText

        setupContent(agreementText)
    }
    
    private fun setupContent(content: String) {
        val spannableStr = SpannableString(content)
        val permissionNote = "上述权限均不会默认开启，我们会在相关的应用场景中向您申请，只有经过您明示授权才会开启、在实现功能或服务时使用，不会在功能或服务不需要时而通过您授权的权限收集信息。"
        val defaultStatus = "不会默认开启"

        // Agreement link, first and second occurrence
        var start = content.indexOf(userAgreementTitle)
        var end = start + userAgreementTitle.length
        spannableStr.setSpan(createLinkSpan(activity, R.color.color_account_think_text, true, "示例应用服务条款", ApiUrls.WEB_BASE_URL + "vuehtml/laaa"), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Searching from the previous end skips the first match and finds the repeat near the end
        // of the text.
        start = content.indexOf(userAgreementTitle, startIndex = end)
        end = start + userAgreementTitle.length
        spannableStr.setSpan(createLinkSpan(activity, R.color.color_account_think_text, true, "示例应用服务条款", ApiUrls.WEB_BASE_URL + "vuehtml/laaa"), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Privacy link, first and second occurrence
        start = content.indexOf(privacyPolicyTitle, 0)
        end = start + privacyPolicyTitle.length
        spannableStr.setSpan(createLinkSpan(activity, R.color.color_account_think_text, true, "示例应用隐私政策", ApiUrls.WEB_BASE_URL + "vuehtml/pp"), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = content.indexOf(privacyPolicyTitle, startIndex = end)
        end = start + privacyPolicyTitle.length
        spannableStr.setSpan(createLinkSpan(activity, R.color.color_account_think_text, true, "示例应用隐私政策", ApiUrls.WEB_BASE_URL + "vuehtml/pp"), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Bold permission note
        start = content.indexOf(permissionNote, 0)
        end = start + permissionNote.length
        spannableStr.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Underline default status
        start = content.indexOf(defaultStatus, 0)
        end = start + defaultStatus.length
        spannableStr.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val contentView = findViewById<TextView>(R.id.content)
        contentView.text = spannableStr
        // Without LinkMovementMethod the TextView would not route taps to the clickable spans.
        contentView.movementMethod = LinkMovementMethod.getInstance()
    }
    
    private fun createLinkSpan(
        activity: Activity, 
        colorResId: Int, 
        underline: Boolean, 
        title: String, 
        url: String
    ): ColoredClickableSpan {
        // The color and underline flag are passed twice; only the last two arguments reach
        // ColoredClickableSpan.
        return WebLinkSpan(activity, title, url, colorResId, underline, colorResId, underline)
    }
    
    // Custom ColoredClickableSpan that navigates to web fragment
    private class WebLinkSpan(
        private val activity: Activity,
        private val title: String,
        private val url: String,
        colorResId: Int,
        underline: Boolean,
        @ColorRes rmasterColor: Int,
        underline2: Boolean
    ) : ColoredClickableSpan(rmasterColor, underline2) {
        
        override fun onClick(widget: View) {
            // Opens the page with the span's title, using the activity given to the dialog rather
            // than the dialog's own context.
            BaseBridgeWebFragment.startWebFragment(activity, title, url)
        }
    }

    override fun onBackPressed() {
        // Do nothing (consume back press)
    }

    interface PrivacyListener {
        fun onLookClicked()
        fun onAgreeClicked()
    }

    companion object {
        fun showDialog(activity: Activity?, listener: PrivacyListener) {
            if (activity == null) return
            // Nothing is shown when AppCommonUtil.isActivityDestroyed reports true, so the dialog
            // is not attached to a finished activity.
            if (!AppCommonUtil.isActivityDestroyed(activity)) {
                PrivacyDialog(activity, listener).show()
            }
        }
    }
}
