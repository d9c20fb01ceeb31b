/*
 * Base holder for chat rows whose anchor text view sends taps to clickable spans and opens a user
 * popup near the last touch. bindData attaches the touch listener to whatever getAnchorView
 * returns. onTouch records the touch coordinates on every event, and onUserClick reads them later
 * to place the popup, so the position is only current if a touch reached onTouch first. While the
 * popup is up, the ChatFragment host gets scrolling locked and the popup flagged as showing, and
 * the dismiss listener clears both.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.CompetitionMainVM
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.model.UserInfo
import com.netease.lottery.util.DensityUtil
import razerdp.basepopup.BasePopupWindow

open class BaseMessageVH(itemView: View, mFragment: BaseFragment) : ChatViewHolder(itemView, mFragment),
    View.OnTouchListener,
    ChatMessagePopup.UserClickListener {

    private var touchX = 0 // 记录触摸时的X坐标
    private var touchY = 0 // 记录触摸时的Y坐标
    private var touchRawY = 0 // 记录触摸时在屏幕上的Y坐标
    private var popupX = 0

    private var popupY = 0

    /**
     * Subclasses return their message text view here. The default null leaves the row without a
     * touch listener, and onTouch casts whatever view it receives to TextView.
     */
    open fun getAnchorView(): View? {
        return null
    }

    override fun bindData(model: BaseListModel?) {
        super.bindData(model)
        getAnchorView()?.setOnTouchListener(this)
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        touchX = event.x.toInt() // 获取触摸的X坐标
        touchY = event.y.toInt() // 获取触摸的Y坐标
        touchRawY = event.rawY.toInt() // 获取触摸在屏幕上的Y坐标
        var action: Boolean = false

        val textView = view as TextView
        val text = textView.text
        // 重新包装文本，以便查找触摸位置上的 ClickableSpan
        val stringBuilder = Spannable.Factory.getInstance().newSpannable(text)

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                var x = event.x.toInt()
                var y = event.y.toInt()
                // Converts view coordinates into layout coordinates by removing padding and adding
                // scroll, so the line and character offset match the laid-out text.
                x -= textView.totalPaddingLeft
                y -= textView.totalPaddingTop
                x += textView.scrollX
                y += textView.scrollY
                val layout = textView.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val links = stringBuilder.getSpans(off, off, ClickableSpan::class.java)
                // Returning true for ACTION_DOWN over a span lets the view receive the matching
                // ACTION_UP, and only ACTION_UP runs the first span's onClick. Other actions, and
                // taps outside spans, return false.
                if (links.isNotEmpty()) {
                    if (MotionEvent.ACTION_UP == event.action) {
                        links.getOrNull(0)?.onClick(view)
                    }
                    action = true
                }
            }
            else -> {

            }
        }
        return action
    }

    override fun onUserClick(userInfo: UserInfo) {
        val userId = userInfo.userId

        // 根据用户id判断是否屏蔽
        if (CompetitionMainVM.getMatchIds().contains(userId)) {
            ToastManager.showToast("已经屏蔽该用户")
            return
        }
        // 等级为 7 的用户不弹出
        if (userInfo.userLevelId == 7) {
            return
        }

        if ((mFragment as? ChatFragment)?.isUserPopupDisabled() == true) {
            return
        }

        (mFragment as? ChatFragment)?.setScrollLocked(true)
        (mFragment as? ChatFragment)?.setUserPopupShowing(true)

        // A touch in the upper half opens the popup below at a 60dp offset, otherwise at offset 0.
        // On a 2000px screen, rawY 800 shows it below, and touchX 200 gives popupX 155.
        val isShowDown = touchRawY < (DensityUtil.getScreenHeight(itemView.context) / 2)// 是否在底部展示
        popupX = touchX - 45
        popupY = if (isShowDown) {
            DensityUtil.dp2px(itemView.context, 60f)
        } else {
            0
        }

        // A null match id falls back to 0 before it is passed to the popup.
        val competitionId = (mFragment as ChatFragment).getMatchId() ?: 0L
        val popup = ChatMessagePopup(
            mFragment, competitionId, userInfo, popupX, popupY, isShowDown
        )

        popup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                (mFragment as? ChatFragment)?.setUserPopupShowing(false)
                (mFragment as? ChatFragment)?.setScrollLocked(false)
            }
        })
        popup.linkTo(getAnchorView())
        // popup.D0(getAnchorView()) 延迟300ms执行
        itemView.postDelayed({ popup.showPopupWindow(getAnchorView()) }, 300)
    }
}
