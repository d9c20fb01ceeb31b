/*
 * Binds a red package result chat row with the grabber's name and a description whose package
 * words link to RedPocketDetailFragment. bindData builds the description from one or two
 * span-bearing pieces. It picks the wording by whether the grabber is the current user and adds a
 * second piece when lastGrab is true. The link spans read chatBody only when clicked, so a tap
 * opens the package of whichever message is bound at that moment.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.fragments.red_pocket.details.RedPocketDetailFragment
import com.netease.lottery.databinding.ItemMessageChatRedPackageResultBinding
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.model.ChatGrabRedPackageResultMessageModel
import com.netease.lottery.network.websocket.model.LiveChatBody
import com.netease.lottery.util.UserUtils
import com.netease.lottery.widget.ColoredClickableSpan

class ChatRedPackageResultVH(itemView: View, mFragment: BaseFragment) : BaseMessageVH(itemView, mFragment) {

    val binding by lazy {
        ItemMessageChatRedPackageResultBinding.bind(itemView)
    }

    private var chatBody: LiveChatBody? = null

    /**
     * A new span is made for each piece, and a null redBizId is passed to launch as it is.
     */
    private fun createLinkSpan(): ColoredClickableSpan = object : ColoredClickableSpan(R.color._FFFE4144, false) {
        override fun onClick(widget: View) {
            RedPocketDetailFragment.launch(context, (chatBody?.data as? ChatGrabRedPackageResultMessageModel)?.content?.redBizId)
        }
    }

    override fun bindData(model: BaseListModel?) {
        super.bindData(model)

        if (model !is LiveChatBody) {
            itemView.visibility = View.GONE
            return
        } else {
            chatBody = model
        }

        (model.data as? ChatGrabRedPackageResultMessageModel)?.apply {
            val content = content ?: return

            val isMe = content.grabUid == UserUtils.getUserId()
            val name =
                if (isMe) "你"
                else content.grabNickName

            binding.name.text = name

            val builder = SpannableStringBuilder()
            if (content.grabUid != UserUtils.getUserId()) {
                val sb = SpannableStringBuilder("打开了你的 金币包 ")
                // End offsets are exclusive, so 5 to 9 covers four characters starting at the
                // space before the package words. The self variant has one more leading character,
                // which shifts this to 6 to 10.
                sb.setSpan(createLinkSpan(), 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(sb)
            } else {
                val sb = SpannableStringBuilder("打开了自己的 金币包 ")
                sb.setSpan(createLinkSpan(), 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(sb)
            }

            if (content.lastGrab == true) {
                val sb = SpannableStringBuilder("，你的 金币包 已被抢光")
                // Here the span covers 3 to 7, the same four characters after a shorter leading
                // text.
                sb.setSpan(createLinkSpan(), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(sb)
            }

            // LinkMovementMethod lets taps on the desc text reach the spans.
            binding.desc.movementMethod = LinkMovementMethod.getInstance()
            binding.desc.text = builder
        }
    }

    companion object {
        fun create(
            mFragment: BaseFragment,
            parent: ViewGroup
        ): ChatRedPackageResultVH {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_chat_red_package_result, parent, false)
            return ChatRedPackageResultVH(view, mFragment)
        }
    }
}
