/*
 * Shows a modal consent dialog that links to the service terms and privacy policy pages and passes
 * the user's choice to a PrivacyDialogListener through its two buttons. The companion showDialog
 * builds and shows it. onCreate inflates the layout, and setUp wires the buttons and calls
 * updateHint, which makes each title in the hint text bold and clickable. Tapping a title opens
 * its page through BaseBridgeWebFragment and leaves the dialog open. Touching outside and the back
 * key do not close it, so only the two buttons can dismiss it.
 */
package com.netease.lottery.manager.popup.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.widget.ColoredClickableSpan

class PrivacyDialog2(private val mActivity: Activity, private val mListener: PrivacyDialogListener) :
    Dialog(mActivity, R.style.NormalDialog) {

    /**
     * The hint must contain termsName and privacyName exactly as written, because updateHint finds
     * them with indexOf; a missing title would give -1 and an invalid span range.
     */
    private var hintText = "点击查看《星澜精准比分服务条款》《精准比分隐私政策》"
    private var termsName = "《星澜精准比分服务条款》"
    private var privacyName = "《精准比分隐私政策》"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy2)
        setCanceledOnTouchOutside(false)
        setUp()
    }

    fun setUp() {

        // Each button calls the listener before dismissing, so the listener runs while the dialog
        // is still showing.
        findViewById<TextView>(R.id.toLook).setOnClickListener {
            mListener.onLookClick()
            dismiss()
        }
        findViewById<TextView>(R.id.toAgree).setOnClickListener {
            mListener.onAgreeClick()
            dismiss()
        }
        val tv = findViewById<TextView>(R.id.title)
        tv.setText("为给您提供更好的服务\n我们会获取必要的信息")
        updateHint(hintText)
    }

    private fun updateHint(text: String) {
        val spannableString = SpannableString(text)
        // The range is the title's first occurrence, brackets included, so the link and the bold
        // style below cover exactly the same characters.
        spannableString.setSpan(
            createLinkSpan(
                mActivity,
                R.color.color_account_think_text,
                true,
                "星澜精准比分服务条款",
                "${ApiUrls.webBaseUrl}vuehtml/laaa"
            ), text.indexOf(termsName), text.indexOf(termsName) + termsName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            text.indexOf(termsName),
            text.indexOf(termsName) + termsName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            createLinkSpan(
                mActivity,
                R.color.color_account_think_text,
                true,
                "精准比分隐私政策",
                "${ApiUrls.webBaseUrl}vuehtml/pp"
            ), text.indexOf(privacyName), text.indexOf(privacyName) + privacyName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            text.indexOf(privacyName),
            text.indexOf(privacyName) + privacyName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val tvText = findViewById<TextView>(R.id.content)
        tvText.text = spannableString
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        tvText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun createLinkSpan(
        activity: Activity,
        linkColor: Int,
        hasUnderline: Boolean,
        title: String,
        url: String
    ): ColoredClickableSpan {
        return object : ColoredClickableSpan(linkColor, hasUnderline) {
            override fun onClick(widget: View) {
                BaseBridgeWebFragment.startWebFragment(activity, title, url)
            }
        }
    }

    interface PrivacyDialogListener {
        fun onLookClick()
        fun onAgreeClick()
    }

    /**
     * Left empty so the back key does not cancel the dialog.
     */
    override fun onBackPressed() {
    }

    companion object {
        fun showDialog(activity: Activity?, listener: PrivacyDialogListener) {
            // A null or destroyed activity gets no dialog and no listener callback, and the caller
            // is not told.
            if (activity == null) return
            if (!AppCommonUtil.isActivityDestroyed(activity)) {
                PrivacyDialog2(activity, listener).show()
            }
        }
    }
}
