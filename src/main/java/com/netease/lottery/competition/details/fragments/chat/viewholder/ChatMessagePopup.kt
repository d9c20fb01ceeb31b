/*
 * Pops up over a chat message with actions on its author: mention them, view their profile, or
 * hide them for this match. The caller works out the offsets and arrow direction. onViewCreated
 * applies them and hides entries that do not apply to the current user or to users at level 6 or
 * 7. A Handler closes the popup after 3 seconds, and onDismiss clears that pending close. Hiding a
 * user asks for confirmation first, then writes the choice to HideUserRepository on an IO
 * coroutine.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.CompetitionMainFragment
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.database.repository.HideUserRepository
import com.netease.lottery.galaxy.GalaxyStats
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.manager.popup.dialog.PersonalInfoDialog
import com.netease.lottery.network.websocket.livedata.ChatUserLevel
import com.netease.lottery.network.websocket.model.UserInfo
import com.netease.lottery.normal.Dialog.NormalDialog
import com.netease.lottery.util.AppCommonUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow

/**
 * Chat - "xx" - [呼叫TA] [屏蔽本场] [查看详情]
 */
class ChatMessagePopup(
    val fragment: BaseFragment,
    val matchId: Long,
    val userInfo: UserInfo,
    private val offsetX: Int,
    private val offsetY: Int,
    private val isDown: Boolean
) : BasePopupWindow(fragment) {

    /**
     * Used only for the auto-dismiss; it runs on the looper of the thread that creates the popup.
     */
    private val handler = Handler()

    init {
        // The content view is set in init so that onViewCreated gets the inflated layout.
        setContentView(R.layout.popupwindow_chat_message)
    }

    override fun onViewCreated(contentView: View) {
        // Clears the popup's own background, so only the content view's arrow drawable is visible.
        setBackground(null as Drawable?)
        // Aligns the popup to the anchor horizontally and places it relative to the anchor
        // vertically; START|TOP plus the caller's offsets set the final position.
        setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        setPopupGravity(
            Gravity.START or Gravity.TOP
        )
        setOffsetX(offsetX)
        setOffsetY(offsetY)
        contentView.setBackgroundResource(
            if (isDown) R.drawable.pop_chat_msg_down else
                R.drawable.pop_chat_msg_up
        )
        val callTA = contentView.findViewById<TextView>(R.id.vCallTa)
        // The call entry, both dividers and the hide entry show for other users only.
        val othersOnly = if (userInfo.userId == AppCommonUtil.getUserIdValue()) View.GONE else View.VISIBLE
        callTA.visibility = othersOnly

        val div0 = contentView.findViewById<View>(R.id.vDiv)
        div0.visibility = othersOnly
        val div1 = contentView.findViewById<View>(R.id.vDiv1)
        div1.visibility = othersOnly
        val hideView = contentView.findViewById<TextView>(R.id.vViewHide)
        hideView.visibility = othersOnly

        //自己的简介查看
        if (userInfo.userId == AppCommonUtil.getUserIdValue()) {
            val profileView =
                contentView.findViewById<TextView>(R.id.vViewProfile)
            profileView.text = "查看我的简介"
        }

        // A null level keeps the hide entry visible; only levels 6 and 7 remove it and its
        // divider.
        val levelId = userInfo.userLevelId
        val levelId_6 = ChatUserLevel.CHAT_USER_LEVEL_6.levelId
        val levelId_7 = ChatUserLevel.CHAT_USER_LEVEL_7.levelId
        //等级6、7的用户不能屏蔽
        if (levelId != null && levelId == levelId_6 ||
            levelId != null && levelId == levelId_7
        ) {
            div1.visibility = View.GONE
            hideView.visibility = View.GONE
        }

        //呼叫他
        val callTAView = contentView.findViewById<TextView>(R.id.vCallTa)
        // Inserts a mention of this user into the ChatFragment input and then closes the popup.
        callTAView.setOnClickListener {
            GalaxyStats.recordEvent("Match_Tab", "聊天室-安特用户")
            (fragment as ChatFragment?)?.apply {
                insertAtUser(userInfo)
            }
            dismiss()
        }

        //查看详情
        val profileView = contentView.findViewById<TextView>(R.id.vViewProfile)
        profileView.setOnClickListener {
            GalaxyStats.recordEvent("Match_Tab",
                "聊天室-查看用户详情")
            PersonalInfoDialog.create(
                getContext(), userInfo,
                "liveChat", (fragment.parentFragment as? CompetitionMainFragment)?.matchId?: 0,fragment
            ).show()
            dismiss()
        }

        //屏蔽本场
        val hideTA = contentView.findViewById<TextView>(R.id.vViewHide)
        hideTA.setOnClickListener {
            // The popup closes right after the dialog opens, so hideUser runs later using the
            // matchId and userInfo captured in this popup.
            NormalDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.warm_prompt))
                .setMessage(getContext().getString(R.string.hide_user_tips))
                .setNegativeButton("暂不屏蔽") { dismiss() }
                .setPositiveButton("确认") { hideUser() }
                .build()
                .show()
            dismiss()
        }

        //3秒后dismiss
        handler.postDelayed({
            // Skips the timed close when there is no content view.
            if (getContentView() != null) {
                dismiss()
            }
        }, 3000)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Removes every pending callback, including the 3-second close, so it cannot fire after
        // the popup is gone.
        handler.removeCallbacksAndMessages(null)
    }

    private fun hideUser() {
        // A null userId skips the repository write.
        GlobalScope.launch(Dispatchers.IO) {
            userInfo.userId?.let { userId ->
                HideUserRepository.addHideUser(matchId, userId)
            }
        }
        ToastManager.showToast("屏蔽成功")
    }

    /**
     * Implemented by chat view holders so they receive taps on a user and can open this popup.
     */
    interface UserClickListener {
        fun onUserClick(userInfo: UserInfo)
    }
}
