/*
 * Binds one text chat message to a row and handles taps on it. bind picks between a GIF-plus-label
 * layout and a plain span layout. onTouch records the latest touch point and fires any
 * ClickableSpan under the finger. showPopup then uses that recorded point to place a
 * ChatMessagePopup for the message's sender, and it locks the fragment's scrolling and keyboard
 * flag until the popup is dismissed.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.green.hand.library.a_2
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.CompetitionMainVM
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.competition.details.fragments.chat.spans.ChatUserLabelBuilder
import com.netease.lottery.competition.details.fragments.chat.spans.LiveChatSpanDispatcher
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.model.LiveChatBody
import com.netease.lottery.network.websocket.model.MessageModel
import com.netease.lottery.util.SystemUtil
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import razerdp.basepopup.BasePopupWindow

/**
 * 文字聊天item
 */
class MessageViewHolder(itemView: View, mFragment: BaseFragment) :
    ChatViewHolder(itemView, mFragment), View.OnTouchListener {

    companion object {

        fun create(mFragment: BaseFragment, parent: ViewGroup): MessageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_message_chat, parent, false)
            return MessageViewHolder(view, mFragment)
        }
    }

    private var chatBody: LiveChatBody? = null

    /**
     * Last touch position inside the text view (touchX, touchY) and on screen (rawTouchY), written
     * by onTouch and read by showPopup.
     */
    private var touchX: Int = 0
    private var touchY: Int = 0
    private var rawTouchY: Int = 0
    private var popupX: Int = 0
    private var popupY: Int = 0

    init {
        (itemView.findViewById(R.id.item_chat_content) as TextView).setOnTouchListener(this)
    }

    override fun bind(model: BaseListModel) {
        super.bind(model)
        if (model !is LiveChatBody) {
            itemView.visibility = View.GONE
            return
        }
        this.chatBody = model
        val content = (chatBody?.data as? MessageModel)?.content
        // When a_2.a returns a value other than -1 for content containing "##", that value is used
        // as the GIF resource and the text is narrowed to 200dp.
        if (content?.contains("##") == true && a_2.a(content) != -1) {
            val emojiId = a_2.a(content)
            itemView.findViewById<GifImageView>(R.id.vChatImg).visibility = View.VISIBLE
            val drawable = GifDrawable(mFragment.resources, emojiId)
            itemView.findViewById<GifImageView>(R.id.vChatImg).setImageDrawable(drawable)
            itemView.findViewById<TextView>(R.id.item_chat_content).maxWidth =
                SystemUtil.dpToPx(mFragment.activity, 200.0f)
            itemView.findViewById<TextView>(R.id.item_chat_content).text =
                ChatUserLabelBuilder().buildLabel(this, model, itemView.findViewById<TextView>(R.id.item_chat_content))
        } else {
            itemView.findViewById<GifImageView>(R.id.vChatImg).visibility = View.GONE
            // Without an image the text may span the screen width less 10dp, e.g. 1080 - 30 = 1050
            // px at density 3.
            itemView.findViewById<TextView>(R.id.item_chat_content).maxWidth =
                SystemUtil.getScreenWidth(mFragment.activity) - SystemUtil.dpToPx(mFragment.activity, 10.0f)
            itemView.findViewById<TextView>(R.id.item_chat_content).text =
                LiveChatSpanDispatcher().buildChatSpannable(this, model, itemView.findViewById<TextView>(R.id.item_chat_content))
        }
        mFragment.activity?.let {
            itemView.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent))
        }
    }

    // 记录触摸位置，并把点击分发给文字中的ClickableSpan
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        event ?: return false
        touchX = event.x.toInt()
        touchY = event.y.toInt()
        rawTouchY = event.rawY.toInt()
        val mWidget = view as TextView
        val content = mWidget.text
        val buffer = Spannable.Factory.getInstance().newSpannable(content)
        var action = event.action
        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN
        ) {
            // Converts the touch into a character offset: subtract the total padding and add the
            // scroll, e.g. x 50 with padding 10 and scrollX 0 gives 40, then map y to a line and x
            // to an offset on it.
            var x = event.x.toInt()
            var y = event.y.toInt()
            x -= mWidget.totalPaddingLeft
            y -= mWidget.totalPaddingTop
            x += mWidget.scrollX
            y += mWidget.scrollY
            val layout = mWidget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val links = buffer.getSpans(off, off, ClickableSpan::class.java)
            // A span under the finger consumes both DOWN and UP, so the TextView's own handling is
            // skipped, but onClick fires only on UP; every other case returns false.
            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(view)
                }
                return true
            }
        }
        return false
    }

    fun showPopup(chatModel: LiveChatBody) {
        if (chatModel.data?.userInfo == null) return
        val liveData = CompetitionMainVM.getMatchIds()
        // Messages from a user listed in CompetitionMainVM.getMatchIds() only show a toast and
        // open no popup.
        if (liveData.contains(chatModel.data!!.userInfo!!.userId)) {
            ToastManager.showToast("已经屏蔽该用户")
            return
        }
        if ((mFragment as? ChatFragment)?.getInputMode() == 0) {
            if (chatModel.data!!.userInfo!!.userLevelId != 7) {
                // The keyboard-open flag doubles as a guard: while it is set, a second tap opens
                // no new popup; it is set here and cleared in the dismiss listener.
                if ((mFragment as? ChatFragment)?.isKeyboardOpen() == true) {
                    return
                }
                (mFragment as? ChatFragment)?.setKeyboardOpen(true)
                (mFragment as? ChatFragment)?.setScrollLocked(true)
                // Touches in the upper half of the screen open the popup reversed with a 60dp
                // offset; e.g. touchX 120 gives popupX 75.
                val reverse = rawTouchY < SystemUtil.getScreenHeight(itemView.context) / 2
                popupX = touchX - 45
                popupY = if (reverse) {
                    SystemUtil.dpToPx(itemView.context, 60.0f)
                } else {
                    0
                }

                // The hard cast cannot fail here, since getInputMode() == 0 is only reached
                // through a successful safe cast; a missing match id falls back to 0.
                val popup =
                    ChatMessagePopup(mFragment,
                        (mFragment as ChatFragment).getMatchId() ?: 0L,
                        chatModel.data!!.userInfo!!, popupX, popupY, reverse
                    )
                popup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        (mFragment as? ChatFragment)?.setScrollLocked(false)
                        (mFragment as? ChatFragment)?.setKeyboardOpen(false)
                    }
                })
                popup.linkTo(itemView.findViewById(R.id.item_chat_content))
                // 延迟显示弹窗
                itemView.postDelayed({
                    // Shown after 300 ms, anchored on the same text view it was linked to.
                    popup.showPopupWindow(itemView.findViewById(R.id.item_chat_content))
                }, 200 + 100L)
            }
        } else {
            (mFragment as? ChatFragment)?.hideEmojiBoard()
        }
    }
}
