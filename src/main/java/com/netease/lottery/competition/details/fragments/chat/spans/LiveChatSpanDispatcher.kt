/*
 * Routes each live-chat body by its typeId to the matching span builder and returns the text to
 * display. Close, top and bottom announcements, and any unlisted type, produce an empty builder.
 */
package com.netease.lottery.competition.details.fragments.chat.spans

import android.text.SpannableStringBuilder
import android.widget.TextView
import com.netease.lottery.competition.details.fragments.chat.viewholder.ChatViewHolder
import com.netease.lottery.network.websocket.livedata.LiveChat
import com.netease.lottery.network.websocket.model.LiveChatBody

/**
 * 构建聊天内容Span的分发器，根据不同消息类型调用对应构建器，并返回完整SpannableStringBuilder。
 */
class LiveChatSpanDispatcher {

    fun buildChatSpannable(vh: ChatViewHolder, body: LiveChatBody, textView: TextView): SpannableStringBuilder {
        return when (body.typeId) {
            LiveChat.LIVE_CHAT_CLOSE.id,
            LiveChat.TOP_ANNOUNCE.id,
            LiveChat.BOTTOM_ANNOUNCE.id -> SpannableStringBuilder("")

            // A new EntranceNoticeSpanBuilder is created for every message. It holds only fixed
            // color maps, so a new instance gives the same result.
            LiveChat.ENTRANCE_NOTICE.id -> EntranceNoticeSpanBuilder().buildEntranceNotice(
                vh,
                body,
                textView
            )

            LiveChat.CHAT_MESSAGE_ENTITY.id -> MessageSpanBuilder().buildMessageText(
                vh,
                body,
                textView
            )

            else -> SpannableStringBuilder("")
        }
    }
}
