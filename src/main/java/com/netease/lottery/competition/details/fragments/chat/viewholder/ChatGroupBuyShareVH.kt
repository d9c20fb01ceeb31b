/*
 * Renders one chat row that shares a group-buy scheme, and opens a user-action popup when a user
 * is tapped. bindData joins three parts into one text: the author's nickname, the share's info
 * text in a fixed color, and its guide text as a ShareSpan that opens the scheme detail page. The
 * content TextView has its own touch listener. It stores each touch position and passes taps to
 * clickable spans itself. onUserClick is the ChatMessagePopup.UserClickListener callback. It reads
 * those stored positions to place the popup, so it depends on onTouch having seen the same gesture
 * first. While the popup is open, the ChatFragment's scroll and keyboard flags stay set, and the
 * popup's dismiss listener clears them.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.CompetitionMainVM
import com.netease.lottery.competition.details.fragments.chat.ChatFragment
import com.netease.lottery.competition.details.fragments.chat.spans.NicknameSpanBuilder
import com.netease.lottery.databinding.ItemMessageChatGroupBuyShareBinding
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.model.ChatGroupBuyShareMessageModel
import com.netease.lottery.network.websocket.model.ChatGroupBuyShareModel
import com.netease.lottery.network.websocket.model.LiveChatBody
import com.netease.lottery.network.websocket.model.UserInfo
import com.netease.lottery.new_scheme.NewSchemeDetailFragment
import com.netease.lottery.util.SystemUtil
import com.netease.lottery.widget.ColoredClickableSpan

import razerdp.basepopup.BasePopupWindow

class ChatGroupBuyShareVH(itemView: View, mFragment: BaseFragment) :
    ChatViewHolder(itemView, mFragment), View.OnTouchListener, ChatMessagePopup.UserClickListener {
    companion object {
        /**
         * Inflates with attachToRoot false because the RecyclerView attaches item views itself.
         */
        fun create(mFragment: BaseFragment, parent: ViewGroup): ChatGroupBuyShareVH {
            return ChatGroupBuyShareVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_chat_group_buy_share, parent, false),
                mFragment
            )
        }
    }

    /**
     * Binds to the already-inflated itemView; the first access happens in init, so it is ready
     * before any bind.
     */
    val binding by lazy {
        ItemMessageChatGroupBuyShareBinding.bind(itemView)
    }

    /**
     * Holds the most recent model bound to this holder and is replaced on every successful bind.
     */
    private var chatBody: LiveChatBody? = null
    /**
     * touchX and touchY are relative to the content TextView, while touchRawY is relative to the
     * screen; all three are overwritten on every touch event.
     */
    private var touchX = 0
    private var touchY = 0
    private var touchRawY = 0
    /**
     * Computed in onUserClick and passed to ChatMessagePopup as its offsets from the anchor.
     */
    private var popupX = 0
    private var popupY = 0

    init {
        // Only the content text gets this listener, so taps elsewhere on the row still reach the
        // row click listener set by the base class.
        binding.vChatContent.setOnTouchListener(this)
    }

    override fun bindData(model: BaseListModel?) {
        super.bindData(model)
        // Any model that is not a LiveChatBody hides the whole row and leaves the text as it was.
        if (model !is LiveChatBody) {
            itemView.visibility = View.GONE
            return
        }
        chatBody = model
        // Collects the nickname, the info text and the guide text in that order; rows whose data
        // is not a group-buy share show only the nickname.
        val nameBuilder = SpannableStringBuilder()
        nameBuilder.append(
            NicknameSpanBuilder().buildNickname(
                this,
                chatBody?.data?.userInfo,
                binding.vChatContent
            )
        )
        (chatBody?.data as? ChatGroupBuyShareMessageModel)?.content?.let {
            val infoBuilder = SpannableStringBuilder(it.info)
            // The color span covers the whole info text, so a 6-char info gets the range 0 to 6.
            infoBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        Lottery.getContext(),
                        R.color._000000
                    )
                ),
                0,
                it.info?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            nameBuilder.append(infoBuilder)
            // Only the guide text is clickable; the span colors it and draws no underline.
            val buyBuilder = SpannableStringBuilder(it.guide)
            buyBuilder.setSpan(
                ShareSpan(
                    it,
                    R.color._FFFF2222,
                    false,
                    this,
                    nameBuilder
                ),
                0,
                it.guide?.length ?: 0,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            nameBuilder.append(buyBuilder)
        }
        // Caps the text width at the screen width minus 10dp; for example, 1080 px at density 3
        // gives 1050 px.
        binding.vChatContent.maxWidth = SystemUtil.getScreenWidth(mFragment.activity) -
                SystemUtil.dpToPx(mFragment.activity, 10f)
        binding.vChatContent.text = nameBuilder
    }

    //记录触摸位置，并把点击分发给文字中的可点击span
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event is not consumed.
        if (event == null) {
            return false
        }
        touchX = event.x.toInt()
        touchY = event.y.toInt()
        touchRawY = event.rawY.toInt()
        val widget = v as TextView
        val text = widget.text
        // Wraps the current text as a Spannable so its ClickableSpans can be looked up by
        // character offset.
        val stext = Spannable.Factory.getInstance().newSpannable(text)
        var action = event.action

        // Only DOWN and UP are checked. Returning true on DOWN over a link keeps the gesture, so
        // the UP arrives here too; MOVE and other actions fall through and return false.
        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Turns view coordinates into layout coordinates by removing the padding and adding
            // the scroll; for example, touch x 100 with 20 px left padding and no scroll gives 80.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            // Looking up spans at the range off to off returns the spans that contain that
            // character offset.
            val links = stext.getSpans(off, off, ClickableSpan::class.java)

            if (links.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    // Only the first span fires, and only on UP, so a press that ends elsewhere
                    // still consumes DOWN without clicking.
                    links[0].onClick(v)
                }
                return true
            }
        }
        return false
    }

    override fun onUserClick(userInfo: UserInfo) {
        //已经被屏蔽的用户不能点击头像
        if (CompetitionMainVM.getMatchIds().contains(userInfo.userId)) {
            ToastManager.showToast("已经屏蔽该用户")
            return
        }

        //输入状态不为0时只收起表情面板，不弹出popup
        if ((mFragment as? ChatFragment)?.getInputMode() != 0) {
            (mFragment as? ChatFragment)?.hideEmojiBoard()
            return
        }
        //等级为7的用户不弹出操作框
        if (userInfo.userLevelId != 7) {
            (mFragment as? ChatFragment)?.let {
                // The fragment can turn the popup off entirely, and this check runs before any
                // flags are changed.
                if (it.isUserPopupDisabled()) {
                    return
                }
                it.setKeyboardOpen(true)
                //禁止滚动
                it.setScrollLocked(true)
                //判断箭头朝上朝下
                val isDown: Boolean =
                    (touchRawY <
                            SystemUtil.getScreenHeight(itemView.context) / 2)

                //调整弹框距离最左边的偏移量
                popupX = touchX - 45

                //调整弹框距离头像的距离
                popupY = 0
                if (isDown) {
                    popupY =
                        SystemUtil.dpToPx(itemView.context, 60f)
                }
                // Falls back to match id 0 when the fragment reports none.
                val chatMessagePopup = ChatMessagePopup(
                    mFragment,
                    (mFragment as ChatFragment).getMatchId() ?: 0,
                    userInfo,
                    popupX,
                    popupY,
                    isDown
                )
                // Reverses the two flags set above, so they stay set for exactly as long as the
                // popup is open.
                chatMessagePopup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        //恢复滚动
                        (mFragment as? ChatFragment)?.setScrollLocked(false)
                        (mFragment as? ChatFragment)?.setKeyboardOpen(false)
                    }
                })
                chatMessagePopup.linkTo(binding.vChatContent)
                // The popup is linked to the anchor right away but shown only after a 300 ms
                // delay.
                itemView.postDelayed({
                    chatMessagePopup.showPopupWindow(binding.vChatContent)
                }, 300)
            }
        }
    }

    /**
     * A span that opens the scheme detail page for the share's threadId, using the owning holder's
     * fragment for the activity and page info.
     */
    class ShareSpan(
        private val model: ChatGroupBuyShareModel,
        color: Int,
        underline: Boolean,
        private val vh: ChatGroupBuyShareVH,
        private val builder: SpannableStringBuilder
    ) :
        ColoredClickableSpan(color, underline) {

        override fun onClick(widget: View) {
            NewSchemeDetailFragment.startWithLink(
                vh.mFragment.activity,
                vh.mFragment.getPageInfo().createLinkInfo(),
                model.threadId,
                0
            )
        }
    }
}
