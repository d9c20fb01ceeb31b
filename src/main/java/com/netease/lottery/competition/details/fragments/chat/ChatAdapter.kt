/*
 * Lists live chat messages in a RecyclerView, with one holder class per message kind. Each
 * message's typeId, taken from the LiveChat ids, becomes its view type. onCreateViewHolder uses
 * that view type to choose a holder, and each holder binds its own message. refreshMessages
 * replaces the whole backing list and then picks either a full refresh or a ranged insert
 * notification.
 */
package com.netease.lottery.competition.details.fragments.chat

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.competition.details.fragments.chat.viewholder.BeAboutToMatchMsgViewHolder
import com.netease.lottery.competition.details.fragments.chat.viewholder.ChatGroupBuyShareVH
import com.netease.lottery.competition.details.fragments.chat.viewholder.ChatVoteInfoViewHolder
import com.netease.lottery.competition.details.fragments.chat.viewholder.EntranceNoticeViewHolder
import com.netease.lottery.competition.details.fragments.chat.viewholder.GetPrizeMessageViewHolder
import com.netease.lottery.competition.details.fragments.chat.viewholder.MessageViewHolder
import com.netease.lottery.competition.details.fragments.chat.viewholder.WelComeTipsViewHolder
import com.netease.lottery.model.BaseListModel
import com.netease.lottery.network.websocket.livedata.LiveChat
import com.netease.lottery.network.websocket.model.LiveChatBody
import com.netease.lottery.widget.recycleview.BaseViewHolder

/**
 * The fragment is passed to every holder's create call.
 */
class ChatAdapter(private val fragment: BaseFragment) :
    RecyclerView.Adapter<BaseViewHolder<BaseListModel>>() {

    private var messages: MutableList<LiveChatBody>? = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseListModel> {
        // View types here are the LiveChat ids returned by getItemViewType. Any id not listed
        // falls back to a plain message holder.
        return when (viewType) {
            LiveChat.ENTRANCE_NOTICE.id -> EntranceNoticeViewHolder.create(
                fragment,
                parent
            )
            LiveChat.CHAT_MESSAGE_ENTITY.id -> MessageViewHolder.create(fragment, parent)
            LiveChat.WELCOME_TIPS_ENTITY.id -> WelComeTipsViewHolder.create(fragment, parent)
            LiveChat.BEABOUTTO_MATCH_ENTITY.id -> BeAboutToMatchMsgViewHolder.create(
                fragment,
                parent
            )
            LiveChat.GET_PRIZE_MESSAGE_ENTITY.id -> GetPrizeMessageViewHolder.create(
                fragment,
                parent
            )
            LiveChat.CHAT_MATCH_VOTE_INFO.id -> ChatVoteInfoViewHolder.create(
                fragment,
                parent
            )
            //拼团分享消息
            LiveChat.CHAT_GROUP_BUY_SHARE.id -> ChatGroupBuyShareVH.create(fragment, parent)
            else -> MessageViewHolder.create(fragment, parent)
        }
    }

    override fun getItemCount(): Int = messages?.size ?: 0

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseListModel>,
        position: Int
    ) {
        // Each holder receives the message typed as BaseListModel and renders it itself.
        holder.bindData(messages?.get(position))
    }

    override fun getItemViewType(position: Int): Int {
        // Each known typeId is mapped to itself. Anything else, including a null typeId, yields 0,
        // which onCreateViewHolder's else branch renders as a plain message.
        val typeId = messages?.get(position)?.typeId
        return when {
            typeId == LiveChat.ENTRANCE_NOTICE.id -> LiveChat.ENTRANCE_NOTICE.id
            typeId == LiveChat.CHAT_MESSAGE_ENTITY.id -> LiveChat.CHAT_MESSAGE_ENTITY.id
            typeId == LiveChat.WELCOME_TIPS_ENTITY.id -> LiveChat.WELCOME_TIPS_ENTITY.id
            typeId == LiveChat.BEABOUTTO_MATCH_ENTITY.id -> LiveChat.BEABOUTTO_MATCH_ENTITY.id
            typeId == LiveChat.GET_PRIZE_MESSAGE_ENTITY.id -> LiveChat.GET_PRIZE_MESSAGE_ENTITY.id
            typeId == LiveChat.CHAT_MATCH_VOTE_INFO.id -> LiveChat.CHAT_MATCH_VOTE_INFO.id
            typeId == LiveChat.CHAT_GROUP_BUY_SHARE.id -> LiveChat.CHAT_GROUP_BUY_SHARE.id
            else -> 0
        }
    }

    /**
     * 刷新聊天信息列表,[startPosition] 说明 =0 刷新 >0 插入
     */
    fun refreshMessages(
        messages: List<LiveChatBody>,
        startPosition: Int,
        insertCount: Int
    ) {
        // The given list is copied into the adapter's own list, so the caller must pass the full
        // message list, not only the new items.
        this.messages?.clear()
        this.messages?.addAll(messages)

        // A ranged insert needs everything before startPosition to be unchanged. For example, with
        // 20 old messages and 5 appended, call refreshMessages(all 25, 20, 5) to notify positions
        // 20 to 24.
        if (startPosition == 0) {
            this.notifyDataSetChanged()
        } else {
            this.notifyItemRangeInserted(startPosition, insertCount)
        }
    }
}
