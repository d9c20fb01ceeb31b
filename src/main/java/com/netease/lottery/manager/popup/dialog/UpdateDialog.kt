/*
 * Shows a modal notice that the privacy policy has changed, with a single acknowledge button that
 * reports to an UpdateDialogListener and then closes the dialog. The companion showDialog builds
 * and shows it. onCreate inflates the layout, and setUp wires the button and styles the fixed
 * notice text. In that text the policy title is a bold link to the policy page, and the closing
 * clause, from the update notice to the end, is bold and underlined. Touching outside and the back
 * key do not close it.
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
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.netease.lottery.R
import com.netease.lottery.app.ApiUrls
import com.netease.lottery.base.BaseBridgeWebFragment
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.widget.ColoredClickableSpan

class UpdateDialog(private val mActivity: Activity, private val mListener: UpdateDialogListener) :
    Dialog(mActivity, R.style.NormalDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy_update)
        setCanceledOnTouchOutside(false)
        setUp()
    }

    fun setUp() {
        // The listener runs before dismiss, while the dialog is still showing.
        findViewById<TextView>(R.id.vKnow).setOnClickListener {
            mListener.onKnowClick()
            dismiss()
        }
        // The same literal is repeated in every indexOf call below. Changing the text means
        // changing every copy; otherwise indexOf returns -1 and setSpan gets an invalid range.
        val spanStr =
            SpannableString("尊敬的星澜精准比分用户您好，为了更好地保证您的个人权益，我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。")
        // The link range is the policy title, brackets included, found at its first occurrence in
        // the notice.
        spanStr.setSpan(
            createLinkSpan(mActivity, R.color.color_account_think_text, true, "星澜精准比分隐私政策", ApiUrls.webBaseUrl + "vuehtml/pp"),
            "尊敬的星澜精准比分用户您好，为了更好地保证您的个人权益，我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。".indexOf("《星澜精准比分隐私政策》"),
            "尊敬的星澜精准比分用户您好，为了更好地保证您的个人权益，我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。".indexOf("《星澜精准比分隐私政策》") + "《星澜精准比分隐私政策》".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanStr.setSpan(
            StyleSpan(Typeface.BOLD),
            "尊敬的星澜精准比分用户您好，为了更好地保证您的个人权益，我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。".indexOf("《星澜精准比分隐私政策》"),
            "尊敬的星澜精准比分用户您好，为了更好地保证您的个人权益，我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。".indexOf("《星澜精准比分隐私政策》") + "《星澜精准比分隐私政策》".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This range starts at the update clause and runs to the end of the text, so it contains
        // the title. The title therefore carries the link span, both bold spans and this
        // underline.
        spanStr.setSpan(
            StyleSpan(Typeface.BOLD),
            "尊敬的星澜精准比分用户您好，为了更好地保证您的个人权益，我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。".indexOf("我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。"),
            "尊敬的星澜精准比分用户您好，为了更好地保证您的个人权益，我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。".indexOf("我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。") + "我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanStr.setSpan(
            UnderlineSpan(),
            "尊敬的星澜精准比分用户您好，为了更好地保证您的个人权益，我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。".indexOf("我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。"),
            "尊敬的星澜精准比分用户您好，为了更好地保证您的个人权益，我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。".indexOf("我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。") + "我们更新了《星澜精准比分隐私政策》，您可以在星澜精准比分客户端“我的”——“设置”——“关于”页面查看更新内容。".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val tv = findViewById<TextView>(R.id.vContent)
        tv.text = spanStr
        // LinkMovementMethod is what sends taps on to the clickable span.
        tv.movementMethod = LinkMovementMethod.getInstance()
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

    interface UpdateDialogListener {
        fun onKnowClick()
    }

    /**
     * Empty so the back key cannot dismiss the notice.
     */
    override fun onBackPressed() { }

    companion object {
        /**
         * Nothing is shown, and the listener is not called, when the activity is null or
         * AppCommonUtil.isActivityDestroyed reports it destroyed.
         */
        fun showDialog(activity: Activity?, listener: UpdateDialogListener) {
            if (activity == null) return
            if (!AppCommonUtil.isActivityDestroyed(activity)) {
                UpdateDialog(activity, listener).show()
            }
        }
    }
}
