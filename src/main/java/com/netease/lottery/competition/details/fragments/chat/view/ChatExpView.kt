/*
 * Shows a resident expert's avatar and name in the chat and, on tap, opens a bubble popup with the
 * expert's full card. The init block inflates both layouts, fills the popup through bindPopup,
 * wires the follow button and installs the click that records a stats event and shows the bubble.
 * bindPopup reads everything from expInfo, so the popup shows expInfo as it was when bindPopup
 * last ran. The follow button is disabled by a follow tap and re-enabled by updateFollowState.
 */
package com.netease.lottery.competition.details.fragments.chat.view

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.competition.details.fragments.chat.imagespan.RemoteImageSpan
import com.netease.lottery.expert.ExpInfoProfile.ExpInfoScrollingActivity
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.login.LoginActivity
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.ExpDetailModel
import com.netease.lottery.network.api.FollowApi
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.util.ImageLoader
import com.netease.lottery.widget.ColoredClickableSpan
import de.hdodenhof.circleimageview.CircleImageView

class ChatExpView(var mFragment: ChatFragment, private val expInfo: ExpDetailModel, context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    private var popup: BubblePopupWindow? = null
    private var popupView: View? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_chat_exp, this, true)
        val avatar = findViewById<CircleImageView>(R.id.vExpAvatar1)
        ImageLoader.loadImageNoCrossFadeWithPlaceholder(Lottery.getContext(), expInfo.avatar, avatar, R.mipmap.default_avatar_150)
        val tvName = findViewById<TextView>(R.id.vExpName1)
        tvName.setText(AppCommonUtil.ellipsizeByWidth(expInfo.nickname, 12))

        popup = BubblePopupWindow(context)
        popupView = LayoutInflater.from(context).inflate(R.layout.popupview_chat_exp, null)
        bindPopup()
        popupView?.findViewById<TextView>(R.id.vFollow)?.setOnClickListener {
            // There are three outcomes: logged-out users go to login with a link built from the
            // fragment's page info, a tap on one's own card only shows a toast, and in all other
            // cases the follow request starts.
            if (!AppCommonUtil.isLoggedIn()) {
                LoginActivity.startWithLink(mFragment.activity, mFragment.getPageInfo().createLinkInfo("", "1"))
                ToastManager.showToast("登录后关注")
            } else if (AppCommonUtil.getUserIdValue() == expInfo.userId) {
                ToastManager.showToast("不能关注自己")
            } else {
                // Disabled to block repeat taps while the request runs; in this class only
                // updateFollowState, reached through bindPopup, enables it again.
                popupView?.findViewById<TextView>(R.id.vFollow)?.isEnabled = false
                // Requires the view's context to be an Activity, since the cast throws otherwise;
                // the current hasFollowed value is passed along with the expert id.
                FollowApi.promptFollowExpert(context as Activity, expInfo.hasFollowed, expInfo.userId)
            }
        }
        popup?.setBubbleContent(popupView)
        setOnClickListener { view ->
            GalaxyStats.recordEvent("Match_Tab", "聊天室-驻场专家点击")
            // Anchored below the tapped view, and the view's width is passed as well.
            popup?.showBubble(view, Gravity.BOTTOM, view.width.toFloat())
        }
    }

    fun bindPopup() {
        val avatar = popupView?.findViewById<CircleImageView>(R.id.expAvatar)
        ImageLoader.loadImageNoCrossFadeWithPlaceholder(Lottery.getContext(), expInfo.avatar, avatar, R.mipmap.default_avatar_150)
        popupView?.findViewById<TextView>(R.id.expName)?.setText(AppCommonUtil.ellipsizeByWidth(expInfo.nickname, 12))
        popupView?.findViewById<TextView>(R.id.slogan)?.setText(expInfo.slogan)
        updateFollowState(expInfo.hasFollowed)
        popupView?.findViewById<TextView>(R.id.fans)?.setText(expInfo.follower.toString() + "粉丝")

        val des = SpannableStringBuilder()
        // The trailing ' 详情 ' label becomes the clickable link; indexOf takes its first
        // occurrence, and the span reaches from there to the end.
        des.append(AppCommonUtil.ellipsizeByWidth(expInfo.description, 80) + " 详情 ")
        des.setSpan(createDescSpan(R.color.main_red, false, expInfo.userId), des.indexOf(" 详情 "), des.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A single space carries a resource-based RemoteImageSpan, so the arrow is drawn after the
        // link without any network load.
        val rightArrow = SpannableStringBuilder(" ")
        rightArrow.setSpan(RemoteImageSpan(Lottery.getContext(), R.mipmap.arrow_right_red, false), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        des.append(rightArrow)
        popupView?.findViewById<TextView>(R.id.vDes)?.setText(des)
        // LinkMovementMethod is what routes taps on vDes to the clickable span.
        popupView?.findViewById<TextView>(R.id.vDes)?.movementMethod = LinkMovementMethod.getInstance()
    }

    fun dismissPopup() {
        popup?.dismiss()
    }

    /**
     * The span colors the link text with colorRes and opens the expert profile for expId when
     * clicked.
     */
    private fun createDescSpan(colorRes: Int, underline: Boolean, expId: Long): ColoredClickableSpan {
        return object : ColoredClickableSpan(colorRes, underline) {
            override fun onClick(widget: View) {
                ExpInfoScrollingActivity.start(context, expId)
                // Making the highlight transparent removes the tint that LinkMovementMethod leaves
                // on the tapped link.
                popupView?.findViewById<TextView>(R.id.vDes)?.setHighlightColor(ContextCompat.getColor(Lottery.getContext(), R.color.transparent))
            }
        }
    }

    /**
     * Always re-enables the button first, so a call after a follow tap restores it; true shows the
     * followed label in grey, and false shows the follow label in white.
     */
    private fun updateFollowState(follow: Boolean) {
        popupView?.findViewById<TextView>(R.id.vFollow)?.isEnabled = true
        if (follow) {//已关注
            popupView?.findViewById<TextView>(R.id.vFollow)?.setText("已关注")
            popupView?.findViewById<TextView>(R.id.vFollow)?.setTextColor(ContextCompat.getColor(Lottery.getContext(), R.color._BBBBBB))
            popupView?.findViewById<TextView>(R.id.vFollow)?.setBackgroundResource(R.drawable.shape_exp_head_follow_false)
        } else {
            popupView?.findViewById<TextView>(R.id.vFollow)?.setText("关注")
            popupView?.findViewById<TextView>(R.id.vFollow)?.setTextColor(ContextCompat.getColor(Lottery.getContext(), R.color._ffffff))
            popupView?.findViewById<TextView>(R.id.vFollow)?.setBackgroundResource(R.drawable.shape_exp_head_follow_true)
        }
    }
}
