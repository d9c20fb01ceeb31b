/*
 * Renders a chat-room row announcing that a user entered, with a background tinted by that user's
 * level. bind hides the row when the model is not a LiveChatBody. Otherwise it stores the body and
 * hands it to bindChatBody. bindChatBody picks a background colour from levelColors and fills the
 * text with a spannable built by LiveChatSpanDispatcher.
 */
package com.netease.lottery.competition.details.fragments.chat.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.netease.lottery.R
import com.netease.lottery.app.Lottery
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.fragments.chat.spans.LiveChatSpanDispatcher
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.livedata.ChatUserLevel
import com.netease.lottery.network.websocket.model.EntranceNoticeModel
import com.netease.lottery.network.websocket.model.LiveChatBody

class EntranceNoticeViewHolder(itemView: View, mFragment: BaseFragment) :
    ChatViewHolder(itemView, mFragment) {

    companion object {
        fun create(mFragment: BaseFragment, parent: ViewGroup): EntranceNoticeViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_message_entrance, parent, false)
            return EntranceNoticeViewHolder(itemView, mFragment)
        }
    }

    private var chatBody: LiveChatBody? = null

    // Background color resource per user level
    private val levelColors = mapOf(
        ChatUserLevel.CHAT_USER_LEVEL_1.levelId to R.color._ffffff,
        ChatUserLevel.CHAT_USER_LEVEL_2.levelId to R.color._ffffff,
        ChatUserLevel.CHAT_USER_LEVEL_3.levelId to R.color._FFF9F2,
        ChatUserLevel.CHAT_USER_LEVEL_4.levelId to R.color._FFF9F2,
        ChatUserLevel.CHAT_USER_LEVEL_5.levelId to R.color._FFF9F2,
        ChatUserLevel.CHAT_USER_LEVEL_6.levelId to R.color._FFF9F2,
        ChatUserLevel.CHAT_USER_LEVEL_7.levelId to R.color._FFF9F2,
        ChatUserLevel.CHAT_USER_LEVEL_8.levelId to R.color._FFF9F2,
        ChatUserLevel.CHAT_USER_LEVEL_9.levelId to R.color._FFF9F2
    )

    override fun bind(model: BaseListModel?) {
        // The base class binds before the null check, so super.bind also receives null and
        // non-chat models.
        super.bind(model)
        val body = model as? LiveChatBody
        if (body == null) {
            itemView.visibility = View.GONE
            return
        }
        chatBody = body
        bindChatBody(body)
    }

    private fun bindChatBody(body: LiveChatBody) {
        // Only entrance payloads are bound, and any other data leaves the row as it was.
        if (body.data is EntranceNoticeModel) {
            val userLevel = (body.data as EntranceNoticeModel).userInfo?.userLevelId
            // Levels 1 and 2 share one colour and levels 3 to 9 share another. A null or unmapped
            // level skips setBackgroundColor, so the row keeps whatever background it had before.
            levelColors[userLevel]?.let { color ->
                itemView.setBackgroundColor(ContextCompat.getColor(Lottery.getContext(), color))
            }
            // The dispatcher receives this holder, the body and the same TextView it will fill,
            // and its result replaces that view's text.
            itemView.findViewById<TextView>(R.id.item_chat_content).text = LiveChatSpanDispatcher()
                .buildChatSpannable(this, body, itemView.findViewById(R.id.item_chat_content))
        }
    }
}
