/*
 * Binds a gift chat row. It shows the sender's name, replaced by a fixed self label when the
 * sender is the current user, and a line naming the gift and the side it was sent toward.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.Lottomat.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.databinding.ItemMessageChatGiftBinding
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.model.ChatGiftMessageModel
import com.netease.lottery.network.websocket.model.LiveChatBody
import com.netease.lottery.util.UserUtils

class ChatGiftVH(itemView: View, mFragment: BaseFragment) : BaseMessageVH(itemView, mFragment) {

    val binding by lazy {
        ItemMessageChatGiftBinding.bind(itemView)
    }

    private var chatBody: LiveChatBody? = null

    @SuppressLint("SetTextI18n")
    override fun bindData(model: BaseListModel?) {
        super.bindData(model)

        if (model !is LiveChatBody) {
            itemView.visibility = View.GONE
            return
        } else {
            chatBody = model
        }

        (model.data as? ChatGiftMessageModel)?.apply {
            // Null content returns before either text view is set, so both keep whatever an
            // earlier bind put there.
            val content = content ?: return

            val isMe = userInfo?.userId == UserUtils.getUserId()
            val nickname =
                if (isMe) "你"
                else userInfo?.nickname

            binding.userName.text = nickname

            // homeStatus 1 and 2 each pick a side prefix, and any other value gives none, so
            // homeStatus 3 with gift name X yields just 使用了[X].
            val sideName: String = when (content.homeStatus) {
                1 -> "向主队"
                2 -> "向客队"
                else -> ""
            }
            binding.giftTips.text = "${sideName}使用了[${content.name}]"

        }
    }

    companion object {
        fun create(mFragment: BaseFragment, parent: ViewGroup): ChatGiftVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_chat_gift, parent, false)
            return ChatGiftVH(view, mFragment)
        }
    }
}
